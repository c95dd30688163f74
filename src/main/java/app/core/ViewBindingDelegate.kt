package app.core

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A [ReadOnlyProperty] that provides a view binding.
 */
interface ViewBindingDelegate<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T>
