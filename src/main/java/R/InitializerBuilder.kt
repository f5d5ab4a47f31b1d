/*
 * Collects initializers for ViewModel classes and builds them into one InitializerFactory.
 */
package R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelFactoryDsl
import kotlin.reflect.KClass

@ViewModelFactoryDsl
class InitializerBuilder {

    private val initializers = mutableListOf<InitializerEntry<*>>()

    fun<T: ViewModel> addInitializer(clazz: KClass<T>, initializer: (extras: ViewModelExtras) -> T) {
        // Duplicates are kept; the factory uses the last one registered for a class.
        initializers += InitializerEntry(clazz.java, initializer)
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerFactory(*initializers.toTypedArray())
    }
}
