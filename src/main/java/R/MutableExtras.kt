/*
 * Extras you can write to, seeded from another extras' entries.
 */
package R

class MutableExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras) : ViewModelExtras() {
    init {
        // Copies the entries, so writes here leave initialExtras unchanged.
        values.putAll(initialExtras.values)
    }

    override fun <T> get(key: ViewModelExtras.ExtrasKey<T>): T? {
        return values[key] as? T
    }

    operator fun <T> set(key: ViewModelExtras.ExtrasKey<T>, value: T) {
        values[key] = value
    }

}
