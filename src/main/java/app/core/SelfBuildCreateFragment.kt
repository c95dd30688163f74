/*
 * Fragment that adds nothing beyond passing the per_fragment_self_build_create layout to its base
 * class.
 */
package app.core

import com.tv.overseas.hltv.personal.R

class SelfBuildCreateFragment: BaseBindingFragment(R.layout.per_fragment_self_build_create) {

}
