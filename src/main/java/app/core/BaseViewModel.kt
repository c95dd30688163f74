package app.core

import okhttp3.RequestBody

/** A view model of a player screen, which adds and cancels the favourite of what it plays. */
open class BaseViewModel : BaseKViewModel() {
    private var cid: String = ""

    /** The favourite state of the title after each load, add or cancel (collectState). */
    val detailEvents = SingleEventLiveData<Boolean>()

    fun setCid(cid: String) {
        this.cid = cid
    }

    /** The id of the title this screen plays. */
    fun getVodId(): String = cid

    fun collectState(): SingleEventLiveData<Boolean> = detailEvents

    /** Uploads a watch record (POST /user/dianbo/record and /v3/api/dianbo/play/record). */
    fun reportHistory(body: RequestBody) = reportHistoryGlobal(body)

    open fun addCollect() {}

    open fun cancelCollect() {}
}
