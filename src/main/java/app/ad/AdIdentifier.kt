/*
 * Wraps an identifier string as a value type whose equality and hash follow that string alone.
 */
package app.ad

class AdIdentifier(val identifier: String) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AdIdentifier -> false
            else -> identifier == other.identifier
        }
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        // Prints just the raw identifier, with no class label.
        return identifier
    }
}
