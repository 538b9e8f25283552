// Stand-in for Ktor's HttpTimeout plugin under this name: KEY is the real HttpTimeoutCapability,
// under which a request's engine capabilities hold its io.ktor.client.plugins.HttpTimeoutConfig.
package client

import io.ktor.client.plugins.HttpTimeoutCapability

object TimeoutPlugin {
    @JvmField
    val KEY: HttpTimeoutCapability = HttpTimeoutCapability
}
