/*
 * Gathers ViewModel classes, each paired with a constructor that takes a SavedStateHandle. build
 * then passes them as an array to ViewModelFactory.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    @JvmField
    val initializers: MutableList<ViewModelDescriptor<*>> = ArrayList()

    /**
     * Nothing is deduplicated; each call appends another descriptor.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (SavedStateHandle) -> T) {
        initializers += ViewModelDescriptor(clazz.java, initializer)
    }

    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
