/*
 * Search results: a nullable item list plus a total kept as a String, with companion constants
 * TYPE_LIVE 0 and TYPE_VOD 1.
 */
package com.tv.overseas.hltv.search.bean

data class SearchResultBean(
    val data: List<SearchData>? = null,
    val total: String? = ""
) {
    companion object {
        const val TYPE_LIVE = 0
        const val TYPE_VOD = 1
    }

    data class SearchData(
        val id: String = "0",
        val name: String? = "",
        val img: String? = "",
        val countStr: String? = "",
        val type: Int = 0
    )
}
