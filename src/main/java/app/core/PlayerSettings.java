package app.core;

import com.tv.overseas.hltv.common.bean.VodInfoData;

/**
 * The VOD player's choices for the title playing: its speed (and the label the menu shows for it)
 * and the line playing. resetSettings clears them when a title loads.
 */
public class PlayerSettings {
    public static float speed = 1f;
    public static String speedLabel = "1X";
    public static VodInfoData.Videos currentVideo;

    public static float getSpeed() {
        return speed;
    }

    public static VodInfoData.Videos getCurrentVideo() {
        return currentVideo;
    }

    /** The screen scale type a VOD plays with: nothing offers another, so the video's own shape. */
    public static int getSpeedIndex() {
        return 0;
    }

    public static void setCurrentVideo(VodInfoData.Videos video) {
        currentVideo = video;
    }

    public static void resetSettings() {
        speed = 1f;
        speedLabel = "1X";
        currentVideo = null;
    }
}
