/*
 * Serializable mutable holder of an id, sort order and alive flag, with defaults.
 */
package com.tv.overseas.hltv.personal.bean

import java.io.Serializable

class SelfBuildModifyBean: Serializable {
    var id: String = ""
    var sort: Int = 0
    var alive: Boolean = false
}
