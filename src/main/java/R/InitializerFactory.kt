package R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(vararg initializers: InitializerEntry<*>) : ViewModelProvider.Factory {
    private val initializers = initializers

    /**
     * Without extras the registered initializers get empty extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return create(modelClass, ViewModelExtras.EmptyExtras)
    }

    fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        // The last initializer registered for the class decides the result.
        return initializers.fold(null as T?) { acc, entry ->
            if(entry.viewModelClass == modelClass)
                // Every matching initializer is invoked and builds its ViewModel, but only the
                // last result is kept.
                entry.initializer(extras) as? T
            else
                acc
        }?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
