/*
 * Opens each settings page that the user centre links to and checks what it shows or saves: the
 * two decoder lists, the about page's agreement link, and the network, contact and phone-app
 * pages. List rows are reached through row, which advances briefly and then takes the item view at
 * a given adapter position. Decoder choices are read back from SpHelper and DecoderSettings. The
 * live-list test clears DecoderSettings at its end, so later tests do not inherit its choice.
 */
package com.tv.overseas.hltv.user.setting;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralredor.player.ijkwidget.PlayerController;
import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.Session;
import com.tv.overseas.hltv.user.about.AboutActivity;
import com.tv.overseas.hltv.user.contact.ContactActivity;
import com.tv.overseas.hltv.user.mobile.MobileGuideActivity;
import com.tv.overseas.hltv.user.network.NetworkActivity;
import com.tv.overseas.hltv.user.player.VideoDecodeActivity;
import com.tv.overseas.hltv.user.privacy.AgreementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;
import app.core.DecoderSettings;
import app.core.SpHelper;

/** The setting pages the user centre opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SettingsPagesTest {
    @BeforeClass
    public static void backend() {
        // Called so the backend exists before the pages that request from it are built.
        TestBackend.get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the advance
     * runs first; a row still not laid out would make itemView throw a NullPointerException.
     */
    private static View row(Activity page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void decoderChoiceIsSavedThroughTheDecodeService() {
        VideoDecodeActivity page = Robolectric.buildActivity(VideoDecodeActivity.class).setup().get();
        // Clicking row 1 of the VOD list saves 1 under "VIDEO_VOD_DECODE_TYPE", shows "切换成功" and
        // closes the page.
        row(page, R.id.vod_decode_vgv, 1).performClick();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(1, new SpHelper(page).getInt("VIDEO_VOD_DECODE_TYPE", 0));

        // A second page reads the saved state back: row 1 must show its state icon in both the VOD
        // list and the live list.
        page = Robolectric.buildActivity(VideoDecodeActivity.class).setup().get();
        assertEquals(View.VISIBLE, row(page, R.id.vod_decode_vgv, 1).findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.VISIBLE, row(page, R.id.live_decode_vgv, 1).findViewById(R.id.iv_state).getVisibility());
    }

    @Test
    public void theLiveListSetsTheLivePlayersDecoderAndLeavesTheVodOne() {
        VideoDecodeActivity page = Robolectric.buildActivity(VideoDecodeActivity.class).setup().get();
        // Read first so the test can show that a live-list click leaves the saved VOD choice
        // unchanged.
        int vod = new SpHelper(page).getInt("VIDEO_VOD_DECODE_TYPE", 0);
        // Row 0 of the live list must select PLAYER_ANDROID_MEDIA in DecoderSettings.
        row(page, R.id.live_decode_vgv, 0).performClick();
        assertEquals(PlayerController.PLAYER_ANDROID_MEDIA, DecoderSettings.getInstance().getDecoder());
        assertEquals(vod, new SpHelper(page).getInt("VIDEO_VOD_DECODE_TYPE", 0));
        // Reset so this choice does not carry into other tests that share the singleton.
        DecoderSettings.getInstance().clear();
    }

    @Test
    public void aboutOpensTheAgreementText() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Row 0 of the about list starts the agreement page.
        row(page, R.id.about_vgv, 0).performClick();
        Intent agreement = shadowOf(page).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

        AgreementActivity text = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals("华视界用户协议", ((TextView) text.findViewById(R.id.tv_agreement_title)).getText().toString());
        TextView content = text.findViewById(R.id.tv_agreement_content);
        // The body is filled in later than the title, so the test polls until it contains "用户协议".
        waitFor(() -> content.getText().toString().contains("用户协议"));
    }

    @Test
    public void networkPageShowsTheConnection() {
        NetworkActivity page = Robolectric.buildActivity(NetworkActivity.class).setup().get();
        // Any non-empty text passes; its content is not checked.
        assertTrue(((TextView) page.findViewById(R.id.tv_net_info)).getText().length() > 0);
    }

    @Test
    public void contactPageShowsHowToReachUs() {
        ContactActivity page = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Matched against the page's own string resource, so changing that wording does not break
        // the test.
        assertNotNull(Session.findText(page.getWindow().getDecorView(), page.getString(R.string.contact_tip)));
    }

    @Test
    public void phoneAppQrComesFromTheServersAddress() {
        String base = TestBackend.get().baseUrl();
        // The stored address is emptied first, so the value checked at the end must have been set
        // while the page loaded.
        AppContext.getInstance().setAndroidUrl("");
        MobileGuideActivity page = Robolectric.buildActivity(MobileGuideActivity.class).setup().get();
        ImageView qr = page.findViewById(R.id.iv_qr_code);
        // The code image is set only once the address is known, so the test waits for a drawable
        // before checking the URL.
        waitFor(() -> qr.getDrawable() != null);
        assertEquals(base + "download/app.apk", AppContext.getInstance().getAndroidUrl());
    }
}
