package com.alravo.core.hls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alravo.core.p2p.P2pScheduler;
import com.alravo.core.p2p.SchedulerFactory;
import com.alravo.core.segment.SegmentBase;
import com.alravo.core.tracking.StreamingType;
import com.alravo.sdk.AlraVo;
import com.tv.overseas.hltv.TestBackend;

import java.util.ArrayList;
import java.util.List;

import app.core.P2pManager;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The P2P engine set up as the start-up does it: with no peer connected, its HLS scheduler loads
 * the segments of a stand-in live playlist over HTTP and keeps them for peers.
 */
@RunWith(RobolectricTestRunner.class)
public class HlsSchedulerTest {

    @Test
    public void loadsThePlaylistSegmentsOverHttpAndCachesThem() throws Exception {
        String playlist = TestBackend.get().baseUrl() + "media/live/1/1.m3u8";
        P2pManager.INSTANCE.initAlraVo();
        P2pScheduler scheduler = SchedulerFactory.create(StreamingType.HLS, AlraVo.getInstance().getConfig(), null, true);

        List<SegmentBase> segments = new ArrayList<>();
        try (Response response = scheduler.replacedConfig.getOkHttpClient()
                .newCall(new Request.Builder().url(playlist).build()).execute()) {
            long sn = 0;
            for (String line : response.body().string().split("\n")) {
                if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) sn = Long.parseLong(line.substring(22));
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String url = response.request().url().resolve(line).toString();
                    segments.add(new SegmentBase(sn++, line, 0, url));
                }
            }
        }
        assertEquals(3, segments.size());
        for (SegmentBase segment : segments) {
            SegmentBase loaded = scheduler.prepareSegment(segment);
            assertNotNull(loaded);
            assertEquals(1880, loaded.buffer.length);
            assertEquals(0x47, loaded.buffer[188]);
            assertSame(loaded, scheduler.prepareSegment(new SegmentBase(segment.sn, segment.segId, 0, segment.urlString)));
        }
        assertEquals(3, scheduler.getHlsTrack().segments().size());
        assertNull(scheduler.prepareSegment(new SegmentBase(9, "gone", 0, playlist.replace("1.m3u8", "9.mp4"))));
        scheduler.destroy();
    }
}
