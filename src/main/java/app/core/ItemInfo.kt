/*
 * Read-only view of a list item's display state: name, selection, VIP status and position.
 */
package app.core

interface ItemInfo {
    fun getItemName(): String

    fun isSelected(): Boolean

    fun isVip(): Boolean

    fun getVipLabel(): String

    fun getItemPosition(): Int
}
