/*
 * Wraps an API reply of code, msg and data behind the BaseResponse accessors, and treats a code of
 * zero as success.
 */
package com.tv.overseas.hltv.network.kt

data class ApiCodeResponse<T>(
    var code: Int,
    var msg: String,
    var data: T
) : BaseResponse<T>() {
    //判断请求是否成功
    override fun isSuccess(): Boolean {
        return code == 0
    }

    //获取状态码
    override fun getResponseCode(): Int {
        return code
    }

    //获取请求成功的数据
    override fun getResponseData(): T {
        return data
    }

    //获取请求失败的msg
    override fun getResponseMsg(): String {
        return msg
    }
}
