package app.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the owner's default [CreationExtras], or [CreationExtras.Empty] when the owner
 * does not implement [HasDefaultViewModelProviderFactory].
 */
fun ViewModelStoreOwner.defaultExtras(): CreationExtras =
    if (this is HasDefaultViewModelProviderFactory) {
        this.defaultViewModelCreationExtras
    } else {
        // Owners without a default factory give no extras, so factories must not depend on any.
        CreationExtras.Empty
    }
