// Stand-in for ijkplayer's IjkTrackInfo (tv.danmaku.ijk.media.player.misc), which no reachable
// registry serves: one track of the playing source, as IjkMediaPlayer.getTrackInfo reports it.
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo implements ITrackInfo {
    private final int trackType;

    public IjkTrackInfo(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }
}
