/*
 * Holds one CollectApi service, created through RetrofitManager the first time the object is
 * accessed.
 */
package app.core

object LiveApiHolder {
    val liveApi: CollectApi = RetrofitManager.getInstance().createService(CollectApi::class.java)
}
