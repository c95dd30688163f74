/*
 * Hot search entries with a nullable list; every item field has a default, so an item can be built
 * without arguments.
 */
package com.tv.overseas.hltv.search.bean

data class SearchHotDataBean(
    val data: List<SearchHotItemBean>? = null
) {

    data class SearchHotItemBean(
        val id: String = "0",
        val name: String? = "",
        val label: String? = "",
        val desc: String? = "",
        val img: String? = "",
        val from: Int = 0
    )
}
