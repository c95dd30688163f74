package app.core

object LiveApiHolder {
    /**
     * Built once on first access to LiveApiHolder and shared after that.
     */
    val liveApi: LiveApi = RetrofitManager.getInstance().create(LiveApi::class.java)
}
