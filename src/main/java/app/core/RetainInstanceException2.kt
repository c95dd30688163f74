/*
 * Passes a fragment and a message naming it to BaseFragmentAdapter.
 */
package app.core

import androidx.fragment.app.Fragment

class RetainInstanceException2 internal constructor(fragment: Fragment) :
    BaseFragmentAdapter(fragment, "Attempting to set retain instance for fragment $fragment")
