package app.core

/** A row of CommonListAdapter: its name, whether it is the chosen one, and its VIP label. */
interface ICommonListData {
    val itemName: String
    val isSelected: Boolean
    val vipLabel: String
    val isVip: Boolean
}
