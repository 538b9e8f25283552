// Stand-in for Ktor's engine attribute keys under this name; hands on to the real
// ENGINE_CAPABILITIES_KEY (the request's map of engine capabilities to their configs), which
// Kotlin code outside Ktor cannot name.
package engine;

import io.ktor.client.engine.HttpClientEngineCapabilityKt;
import io.ktor.client.engine.HttpClientEngineCapability;
import io.ktor.util.AttributeKey;

import java.util.Map;

public final class EngineKeys {
    public static final AttributeKey<Map<HttpClientEngineCapability<?>, Object>> CAPABILITIES = HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY();

    private EngineKeys() {
    }
}
