package app.core

/**
 * 列表为 null 或为空时返回 null，否则返回列表本身
 */
public fun <T> nullIfEmpty(list: List<T>?): List<T>? {
    // isNullOrEmpty smart-casts list to non-null in the else branch.
    return if (list.isNullOrEmpty()) {
        null
    } else {
        list
    }
}

// 列表不为 null 且有元素时返回 true
fun <T> isEmptyList(list: List<T>?): Boolean {
    return list != null && list.isNotEmpty()
}
