/*
 * Wraps a signals string as a value type: two instances are equal exactly when their strings
 * match, and the hash is the string's hash.
 */
package app.ad

class AdSelectionSignals(val signals: String) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AdSelectionSignals -> false
            else -> signals == other.signals
        }
    }

    override fun hashCode(): Int {
        return signals.hashCode()
    }

    override fun toString(): String {
        return "AdSelectionSignals: $signals"
    }
}
