// Stand-in for ijkplayer's ITrackInfo (tv.danmaku.ijk.media.player.misc), which no reachable registry
// serves: a track's type, counted as android.media.MediaPlayer.TrackInfo counts it.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_VIDEO = 1;

    int getTrackType();
}
