package com.alravo.core.tracking

/**
 * Counters of requests since the last report to the tracker, and traffic totals in kB.
 */
class PeerRequestStats {
    @Volatile
    var requestCount = 0
    @Volatile
    var successCount = 0
    @Volatile
    var failureCount = 0
    @Volatile
    var p2pDownloaded = 0
    @Volatile
    var p2pUploaded = 0
    @Volatile
    var httpDownloaded = 0
}
