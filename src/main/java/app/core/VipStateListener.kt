package app.core

/**
 * Told by VipManager when the VIP state may have changed; refresh is true when it should be read
 * again.
 */
interface VipStateListener {
    fun onVipStateChanged(refresh: Boolean)
}
