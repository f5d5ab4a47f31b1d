/*
 * DSL entry points: build applies the block to a new InitializerBuilder and returns its factory,
 * and the reified addInitializer supplies VM's class.
 */
package R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM: ViewModel> InitializerBuilder.addInitializer(noinline initializer: (ViewModelExtras) -> VM) {
    return addInitializer(VM::class, initializer)
}

fun build(builder: InitializerBuilder.() -> Unit): ViewModelProvider.Factory {
    val builderInstance = InitializerBuilder()
    builder.invoke(builderInstance)
    return builderInstance.build()
}
