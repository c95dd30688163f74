package app.core

/*
 * Names the callers use for the adapter classes: each stands for the same class.
 */

typealias BaseViewHolder = BaseRecyclerAdapter.ViewHolder

typealias BasePresenter = BaseAdapter

typealias ClickableAdapter = BaseAdapter

typealias PresenterListAdapter = ObjectAdapter

typealias GridBridgeAdapter = ItemBridgeAdapter

typealias MenuBridgeAdapter = ItemBridgeAdapter

typealias GridItemBridgeAdapter = ItemBridgeAdapter

typealias ItemListBridgeAdapter = ItemBridgeAdapter

/** ItemBridgeAdapter under the names the Java callers use. */
open class BridgeAdapter(adapter: ObjectAdapter?) : ItemBridgeAdapter(adapter)

open class GridItemAdapter(adapter: ObjectAdapter?) : ItemBridgeAdapter(adapter)
