/*
 * Pairs a ViewModel class with the function that creates it from extras.
 */
package R

import androidx.lifecycle.ViewModel

class InitializerEntry<T: ViewModel>(val viewModelClass: Class<T>, val initializer: (ViewModelExtras) -> T)
