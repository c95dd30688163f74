package app.core

/**
 * A race's status as the server sends it: 0 not started, 1 live, 2 ended (highlights and
 * replay). The code reads it through several names (SportStatus, MatchStatus.codes, RaceStatus);
 * each stands for this one holder.
 */
object SportRaceStatus {
    const val NOT_STARTED = 0
    const val PLAYING = 1
    const val ENDED = 2

    fun getNotStartedStatus() = NOT_STARTED

    fun getPlayingStatus() = PLAYING

    fun getEndedStatus() = ENDED

    fun notStarted() = NOT_STARTED

    fun live() = PLAYING

    fun replay() = ENDED

    fun playingStatus() = PLAYING

    fun finishedStatus() = ENDED

    /** A race sent without a status counts as not started. */
    fun defaultStatus() = NOT_STARTED

    val codes: SportRaceStatus
        get() = this
}

typealias SportStatus = SportRaceStatus

typealias MatchStatus = SportRaceStatus

typealias RaceStatus = SportRaceStatus
