// Stand-in for the maker's com.tv.core.play.VideoView, which no registry serves: the looping video
// view the live tab plays its promo clip in (layout_live_page's fake_video). It is
// android.widget.VideoView, which hands decoding to android.media.MediaPlayer, plus setLoop.
package com.tv.core.play;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {
    private boolean loop;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> mp.setLooping(loop));
    }

    /** Whether the next prepared source plays over and over. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
