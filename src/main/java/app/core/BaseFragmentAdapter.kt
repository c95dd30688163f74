/*
 * Abstract base that passes its fragment and nullable tag straight to FragmentException's
 * constructor.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class BaseFragmentAdapter(fragment: Fragment, fragemntTag: String?) : FragmentException(fragment, fragemntTag)
