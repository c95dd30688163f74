package app.core

/**
 * 创建ApiClient
 * @param job 父Job，可为空
 * @return ApiClient
 */
fun create(job: Job? = null): ApiClient {
    // A null job is passed through to ApiClientImpl unchanged.
    return ApiClientImpl(job)
}
