package com.alravo.core.hls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alravo.core.p2p.P2pScheduler;
import com.alravo.sdk.AlraVo;
import com.tv.overseas.hltv.TestBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.core.P2pManager;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The P2P engine set up as the start-up does it plays a live link: P2pManager gives a local address
 * whose playlist points each segment at that address, and a segment there is the origin's, loaded
 * over HTTP by the engine's HLS scheduler (no peer connects) and served from its cache when asked
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class HlsSchedulerTest {
    private final OkHttpClient http = new OkHttpClient();

    private Response get(String url) throws Exception {
        return http.newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void aLiveLinkPlaysThroughTheLocalProxyAndTheScheduler() throws Exception {
        String media = TestBackend.get().baseUrl() + "media/live/1/";
        P2pManager.INSTANCE.initAlraVo();
        String address = P2pManager.INSTANCE.parseStreamUrl(media + "1.m3u8?token=t");
        assertNotEquals(media + "1.m3u8?token=t", address);
        assertEquals("127.0.0.1", HttpUrl.parse(address).host());
        String proxy = HttpUrl.parse(address).resolve("/").toString();

        List<String> segments = new ArrayList<>();
        try (Response playlist = get(address)) {
            for (String line : playlist.body().string().split("\n")) {
                if (!line.isEmpty() && !line.startsWith("#")) segments.add(line);
            }
        }
        assertEquals(3, segments.size());
        for (String line : segments) assertTrue(line, line.startsWith(proxy));
        String segment = segments.get(0);
        String origin = HttpUrl.parse(segment).queryParameter("url");
        assertTrue(origin, origin.matches(Pattern.quote(media) + "1-\\d+\\.ts"));

        byte[] bytes;
        try (Response direct = get(origin)) {
            bytes = direct.body().bytes();
        }
        P2pScheduler scheduler = AlraVo.getInstance().getScheduler();
        for (int i = 0; i < 2; i++) {
            try (Response served = get(segment)) {
                assertArrayEquals(bytes, served.body().bytes());
            }
        }
        assertArrayEquals(bytes, scheduler.getHlsTrack().get(origin).buffer);
        assertEquals(1, scheduler.httpDownloadedKb.get());   // 1880 bytes, loaded once

        String gone = HttpUrl.parse(segment).newBuilder().setQueryParameter("url", media + "9.mp4").build().toString();
        try (Response missing = get(gone)) {
            assertEquals(404, missing.code());
        }
    }
}
