/*
 * Fragment exception for a target-fragment assignment, carrying the target and request code and
 * naming both fragments in its message.
 */
package app.core

import androidx.fragment.app.Fragment

class TargetFragmentException(
    fragment: Fragment,
    val targetFragment: Fragment,
    val requestCode: Int
) : FragmentException(
    fragment,
    "Attempting to set target fragment $targetFragment with request code " +
            "$requestCode for fragment $fragment"
)
