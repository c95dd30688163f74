/*
 * Drives a screen of self-built channel groups. Each public method launches a coroutine that calls
 * personalApi on the IO dispatcher, then, back on the main thread, updates the shared channels
 * list and reports through single-event LiveData fields or toasts. loadChannels fills channels
 * with the server's groups and puts a header entry at the front of each group's source list.
 * hideShowAllChannels and sortChannel rely on that shape: they find a group by parentId and its
 * header by isHeader, then post the group's rows value so the view can redraw that group. Every
 * successful call sets a persistent preference flag through saveSuccessFlag.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.tv.overseas.hltv.common.bean.LeftMenuData
import com.tv.overseas.hltv.personal.bean.SelfBuildIsImportBean
import com.tv.overseas.hltv.personal.bean.SelfBuildModifyBean
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelBean
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Failures in checkImported, deleteAllLive, hideShowAllChannels and sortChannel show only a toast,
 * loadChannels also posts an empty list, and importChannel sends every outcome to messageLive.
 */
class SelfBuiltLiveViewModel : BaseKViewModel() {
    /**
     * Holds the groups from the last loadChannels, with header entries already inserted.
     * channelsLive is given this same list instance, so the in-place edits made by the toggle and
     * sort methods reach whoever kept it.
     */
    val channels: ArrayList<SelfBuiltChannelData> = arrayListOf()
    val messageLive = SingleEventLiveData<String>()
    val successLive = SingleEventLiveData<Boolean>()
    val channelsLive = SingleEventLiveData<List<SelfBuiltChannelData>>()
    /**
     * Carries a group's rows value, which is its position in the server's sources list, after that
     * group's visibility changes.
     */
    val selectedIndexLive = SingleEventLiveData<Int>()
    val sortLive = SingleEventLiveData<Int>()
    val importedLive = SingleEventLiveData<Int>()

    /**
     * Asks whether the item with this id is already imported and posts the answer to successLive;
     * a null bean after the cast posts false.
     */
    fun checkImported(id: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so only the network call moves to
                // IO, and the setValue calls that follow stay on the main thread as setValue
                // requires.
                val response = withContext(Dispatchers.IO) {
                    personalApi.isImported(id)
                }

                if (response.isSuccess) {
                    // A success with no data posts nothing, so observers of successLive get no
                    // event for it.
                    if (response.responseData == null) {
                        ToastUtils.showToast("data is null")
                        return@launch
                    }
                    val bean = response.responseData as SelfBuildIsImportBean?

                    saveSuccessFlag()
                    successLive.setValue(bean?.added ?: false)
                } else {
                    response.responseCode
                    ToastUtils.showToast(response.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(e.message)
                }
            }
        }
    }

    fun loadChannels() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    personalApi.loadSelfChannel()
                }

                if (response.isSuccess) {
                    if (response.responseData != null) {
                        val bean = response.responseData as SelfBuiltChannelBean?

                        channels.clear()
                        if (bean == null) {
                            channelsLive.setValue(emptyList())
                            return@launch
                        }

                        val sources = bean.sources
                        if (sources == null || sources.isEmpty()) {
                            channelsLive.setValue(emptyList())
                            return@launch
                        }

                        // rows is the group's index in sources, counted across all groups,
                        // including those skipped below.
                        sources.forEachIndexed { rows, channel ->
                            val sourcesChild = channel.source
                            // A group with no children gets no header and no rows value, yet it
                            // still reaches channels through the addAll below.
                            if (sourcesChild == null || sourcesChild.isEmpty()) {
                                return@forEachIndexed
                            }
                            channel.rows = rows

                            // Header row of the group; it is alive when any of its children is alive
                            val sChild =
                                SelfBuiltChannelData.SelfBuiltChannelChildData().apply {
                                    this.parentRows = rows
                                    this.parentId = channel.id
                                    this.isHeader = true
                                    this.index = 0
                                    this.name = channel.name
                                    var flag = false
                                    // Children are numbered from 1 so the header can take index 0.
                                    // For example, children A (not alive) and B (alive) get
                                    // indexes 1 and 2, and the header gets index 0 with alive
                                    // true.
                                    sourcesChild.forEachIndexed { i, it ->
                                        it.parentId = channel.id
                                        it.parentRows = rows
                                        it.index = i + 1
                                        if (it.alive) {
                                            flag = true
                                        }
                                    }
                                    this.alive = flag
                                }
                            // The header is inserted only after the apply block has run, so it is
                            // not renumbered and not counted in its own alive check.
                            sourcesChild.add(0, sChild)
                        }
                        channels.addAll(sources)
                        channelsLive.setValue(channels)
                    } else {
                        channelsLive.setValue(emptyList())
                    }
                } else {
                    response.responseCode
                    ToastUtils.showToast(response.responseMsg)
                    channelsLive.setValue(emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(e.message)
                    channelsLive.setValue(emptyList())
                }
            }
        }
    }

    /**
     * Builds the four fixed left-menu entries with ids 0 to 3; only the first is passed true as
     * its third argument.
     */
    fun buildMenuItems() = ArrayList<LeftMenuData>().apply {
        add(LeftMenuData("导入自建频道组", 0, true))
        add(LeftMenuData("创建自建频道组", 1, false))
        add(LeftMenuData("管理自建频道", 2, false))
        add(LeftMenuData("什么是自建频道？", 3, false))
    }

    fun deleteAllLive(id: String) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    personalApi.deleteAllSelfBuildLive(id)
                }

                if (response.isSuccess) {
                    if (response.responseData == null) {
                        ToastUtils.showToast("data is null")
                        return@launch
                    }
                    response.responseData

                    saveSuccessFlag()
                    // The reload runs as its own coroutine, so channels and channelsLive are
                    // refreshed from the server after the delete, not within this call.
                    loadChannels()
                } else {
                    response.responseCode
                    ToastUtils.showToast(response.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(e.message)
                }
            }
        }
    }

    /**
     * Toggles a whole group from one of its entries. The request asks for the opposite of
     * data.alive, so an entry with alive true sends alive false for the group whose id is
     * data.parentId.
     */
    fun hideShowAllChannels(data: SelfBuiltChannelData.SelfBuiltChannelChildData) {
        val buildChannel = SelfBuildModifyBean().apply {
            this.id = data.parentId
            this.alive = !data.alive
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    personalApi
                        .hideShowAllSelfBuildLive(buildChannel.toRequestBody())
                }

                if (response.isSuccess) {
                    if (response.responseData == null) {
                        ToastUtils.showToast("data is null")
                        return@launch
                    }
                    response.responseData

                    saveSuccessFlag()
                    if (channels.isNotEmpty()) {
                       channels.firstOrNull { it.id == data.parentId }?.let {
                           // Every entry of the group, the header included, takes the new value,
                           // which keeps the header alive exactly when its children are.
                           it.source?.forEach { ch -> ch.alive = buildChannel.alive }
                       }
                    }
                    // Posted after any success with data, even when channels is empty or no group
                    // matched.
                    selectedIndexLive.setValue(data.parentRows)
                } else {
                    response.responseCode
                    ToastUtils.showToast(response.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(e.message)
                }
            }
        }
    }

    /**
     * Sends the tapped child's position to the server, then recomputes that group's header alive
     * flag from the children's local alive values.
     */
    fun sortChannel(data: SelfBuiltChannelData.SelfBuiltChannelChildData) {
        val buildChannel = SelfBuildModifyBean().apply {
            this.id = data.parentId
            // The header holds index 0 and children start at 1, so index - 1 is the child's
            // position in the server's list; for example, the third child (index 3) sends sort 2.
            this.sort = data.index - 1
        }

        // Set inside the coroutine to the header's alive value before that value is recomputed, so
        // the check below can tell whether it flipped.
        var flatAlive = false
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    personalApi
                        .hideShowSelfBuildOneLive(buildChannel.toRequestBody())
                }

                if (response.isSuccess) {
                    if (response.responseData == null) {
                        ToastUtils.showToast("data is null")
                        return@launch
                    }
                    response.responseData

                    saveSuccessFlag()
                    if (channels.isNotEmpty()) {
                        var flat2 = false

                        var ch: SelfBuiltChannelData.SelfBuiltChannelChildData? = null
                        channels.forEach {
                            if (it.source == null || it.id != data.parentId) return@forEach
                            it.source?.forEach { sCh ->
                                if (sCh.isHeader) {
                                    ch = sCh
                                    flatAlive = sCh.alive
                                }
                                // flat2 becomes true once any non-header entry of the matching
                                // group is alive.
                                if (sCh.alive && !sCh.isHeader) {
                                    flat2 = true
                                }
                            }
                        }

                        ch?.alive = flat2
                        // Posts only when the header's state flipped. For example, if the header
                        // was alive and no child is now alive, it becomes false and parentRows is
                        // posted; if it stays alive, nothing is posted.
                        if (flat2 != flatAlive) {
                            selectedIndexLive.setValue(data.parentRows)
                        }
                    }
                } else {
                    response.responseCode
                    ToastUtils.showToast(response.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(e.message)
                }
            }
        }
    }

    /**
     * Imports the group with this id. A success posts an empty message to messageLive, while
     * failures post the server message, "data is null", or the exception message.
     */
    fun importChannel(id: String) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    personalApi.importSelfBuild(id)
                }

                if (response.isSuccess) {
                    if (response.responseData != null) {
                        response.responseData

                        saveSuccessFlag()
                        messageLive.setValue("")
                    } else {
                        messageLive.setValue("data is null")
                    }
                } else {
                    response.responseCode
                    messageLive.setValue(response.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    messageLive.setValue(e.message)
                }
            }
        }
    }

    /**
     * Stores true under a fixed key after any successful server call; nothing in this class clears
     * it.
     */
    private fun saveSuccessFlag() {
        PreferenceUtil.put("has_self_build_success_recent", true)
    }
}
