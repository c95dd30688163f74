/*
 * Passes the fragment and a message naming it to the BaseFragmentAdapter constructor.
 */
package app.core

import androidx.fragment.app.Fragment

class RetainInstanceException(fragment: Fragment) :
    BaseFragmentAdapter(fragment, "Attempting to get retain instance for fragment $fragment")
