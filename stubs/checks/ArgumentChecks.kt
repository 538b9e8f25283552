// Stand-in for the argument check called under this name; hands on to androidx.core's
// Preconditions.checkArgumentNonnegative.
package checks

import androidx.core.util.Preconditions

object ArgumentChecks {
    @JvmStatic
    fun requireNonNegative(value: Int): Int = Preconditions.checkArgumentNonnegative(value)
}
