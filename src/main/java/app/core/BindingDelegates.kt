package app.core

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import kotlin.reflect.KFunction1
import by.kirich1409.viewbindingdelegate.viewBinding as delegateViewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback as delegateEmptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView as delegateFindRootView

// View-binding properties, handed on to the viewbindingpropertydelegate library: the binding is
// made on first read and cleared when the owner's view or lifecycle is destroyed.

/**
 * Binds the fragment's view, which [viewBinder] reads through the fragment.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    delegateViewBinding(viewBinder)

/**
 * Binds the activity's content view; [onViewDestroyed] gets the binding when it is cleared.
 */
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ViewBindingProperty<A, T> = delegateViewBinding(onViewDestroyed, viewBinder)

@JvmName("viewBindingViewHolder")
fun <VH : RecyclerView.ViewHolder, T : ViewBinding> VH.viewBinding(viewBinder: (VH) -> T): ViewBindingProperty<VH, T> =
    delegateViewBinding(viewBinder)

/**
 * Binds the holder's item view with a generated binding's bind function, passed as a reference
 * (Binding::bind); a lambda goes to the overload above.
 */
@JvmName("viewBindingItemView")
fun <VH : RecyclerView.ViewHolder, T : ViewBinding> VH.viewBinding(vbFactory: KFunction1<View, T>): ViewBindingProperty<VH, T> =
    delegateViewBinding(vbFactory)

fun <A : ComponentActivity, T : ViewBinding> activityViewBinding(
    activity: A,
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ViewBindingProperty<A, T> = activity.viewBinding(onViewDestroyed, viewBinder)

fun <T : ViewBinding> emptyBindingCallback(): (T) -> Unit = delegateEmptyVbCallback()

fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = delegateEmptyVbCallback()

/**
 * The root of the layout set with setContentView: the first child of android.R.id.content.
 */
fun findRootView(activity: Activity): View = delegateFindRootView(activity)

object BindingDelegates {
    fun <A : ComponentActivity, T : ViewBinding> activityBinding(
        activity: A,
        onViewDestroyed: (T) -> Unit,
        viewBinder: (A) -> T
    ): ViewBindingProperty<A, T> = activityViewBinding(activity, onViewDestroyed, viewBinder)
}

object BindingUtils {
    fun <T : ViewBinding> emptyCallback(): (T) -> Unit = delegateEmptyVbCallback()

    fun rootViewOf(activity: Activity): View = delegateFindRootView(activity)
}

/** Names the view holders use for the library's lazy binding property: made on first read. */
typealias ViewHolderBindingProperty<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>

typealias LazyViewBindingDelegate<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>

/**
 * Binds a view holder's item view on first read; [viewBinder] gets the holder.
 */
fun <VH : RecyclerView.ViewHolder, T : ViewBinding> VH.lazyViewBinding(viewBinder: (VH) -> T): ViewBindingProperty<VH, T> =
    delegateViewBinding(viewBinder)
