package app.core

/** The episode presenter of the floating episode panel, named by the title it is given. */
class ChnamePresenter : EpisodeItemPresenter() {
    fun setChname(chname: String?) = setVodName(chname)
}
