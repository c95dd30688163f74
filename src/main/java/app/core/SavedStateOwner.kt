/*
 * A LifecycleOwner that also exposes a SavedStateRegistry to save and restore state.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
