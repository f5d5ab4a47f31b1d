/*
 * Typed extras keyed by ExtrasKey; EmptyExtras answers null for every key.
 */
package R

abstract class ViewModelExtras {
    val values = mutableMapOf<ExtrasKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    interface ExtrasKey<T>
}
