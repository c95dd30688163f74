package app.core

/**
 * 列表为 null 或为空时返回 null，否则返回列表本身
 */
public fun <T> List<T>?.nullIfEmpty(): List<T>? {
    // isNullOrEmpty smart-casts this to non-null in the else branch.
    return if (this.isNullOrEmpty()) {
        null
    } else {
        this
    }
}

// 列表不为 null 且有元素时返回 true
fun <T> List<T>?.isNotEmptyList(): Boolean {
    return this != null && this.isNotEmpty()
}
