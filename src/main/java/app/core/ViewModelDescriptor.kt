package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle

/**
 * Pairs a ViewModel class with a factory that builds it from a SavedStateHandle.
 */
class ViewModelDescriptor<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (SavedStateHandle) -> T
)
