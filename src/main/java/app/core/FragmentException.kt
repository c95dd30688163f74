/*
 * Base for runtime errors that carry the Fragment they concern.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
