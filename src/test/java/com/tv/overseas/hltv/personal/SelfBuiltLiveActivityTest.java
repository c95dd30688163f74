package com.tv.overseas.hltv.personal;

import static com.tv.overseas.hltv.personal.Session.advance;
import static com.tv.overseas.hltv.personal.Session.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.overseas.hltv.R;
import com.tv.overseas.hltv.TestBackend;
import com.tv.overseas.hltv.personal.bean.SelfBuiltChannelData;
import com.tv.overseas.hltv.personal.selfbuilt.SelfBuiltLiveActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.ViewModelProvider;

import app.core.SelfBuiltLiveViewModel;

/** Self-built channels: a 6-digit code imports a group, a second import asks first, channels hide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class SelfBuiltLiveActivityTest {
    private static final String IMPORTED = "导入成功，频道已添加到直播中";

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /** Presses the on-screen number keys (1-9 at 0-8, 0 at 10). */
    private static void type(SelfBuiltLiveActivity page, String code) {
        RecyclerView keys = page.findViewById(R.id.number_grid_view);
        for (char c : code.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    private static DialogFragment dialog(SelfBuiltLiveActivity page, String tag) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            Fragment d = f.isAdded() ? f.getChildFragmentManager().findFragmentByTag(tag) : null;
            if (d != null) return (DialogFragment) d;
        }
        return null;
    }

    @Test
    public void codeImportsAGroupAskingBeforeAnOverwriteAndChannelsHide() throws InterruptedException {
        Session.login(Session.BUYER, "buyer1234");
        SelfBuiltLiveActivity page = Robolectric.buildActivity(SelfBuiltLiveActivity.class).setup().get();
        advance(100);
        type(page, "654321");
        waitFor(() -> IMPORTED.equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        type(page, "654321");
        waitFor(() -> dialog(page, "CommonTipsDialog") != null);
        dialog(page, "CommonTipsDialog").requireView().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> IMPORTED.equals(ShadowToast.getTextOfLatestToast()));

        ((ViewPager2) page.findViewById(R.id.pager)).setCurrentItem(2, false);
        waitFor(() -> page.findViewById(R.id.grid_channel) != null
                && ((RecyclerView) page.findViewById(R.id.grid_channel)).getAdapter().getItemCount() >= 2);
        RecyclerView rows = page.findViewById(R.id.grid_channel);
        SelfBuiltChannelData.SelfBuiltChannelChildData channel =
                new ViewModelProvider(page).get(SelfBuiltLiveViewModel.class).getChannels().get(0).getSource().get(1);
        assertTrue(channel.getAlive());
        advance(100);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !channel.getAlive());
    }
}
