/*
 * Builds the live player's menu from LivePresenter's current state and keeps it open only while
 * keys arrive. onCreateView builds the rows, which also creates favoriteItem, and hands them to
 * the presenter. It then asks the repository whether the playing channel is a favourite and starts
 * the close countdown. The answer arrives later through a callback, which checks favoriteItem and
 * redraws through the presenter. Each user action the presenter reports restarts the countdown
 * through the shared handler and hideTask.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.model.bean.CollectRecordData;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live player's menu (menu key): rows for the stream line, the favourite, the decoder and the
 * picture scale of the playing channel, each checked at its current value. It closes after 10 s
 * without a key.
 */
public class SettingsDialog extends BaseDialogFragment {
    public static final long HIDE_DELAY_MS = 10_000L;

    public ChannelRowPresenter presenter;
    public ChannelItem favoriteItem;
    /**
     * One Runnable instance is kept so that removeCallbacks can cancel the very task posted
     * before; a fresh lambda on each call would not match it.
     */
    public final Runnable hideTask = this::dismissAllowingStateLoss;

    public static SettingsDialog newInstance() {
        SettingsDialog dialog = new SettingsDialog();
        dialog.setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundResource(R.color.black_85);
        VerticalGridView rowsView = new VerticalGridView(inflater.getContext());
        root.addView(rowsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        presenter = new ChannelRowPresenter();
        presenter.setListener(this::onUserAction);
        presenter.setItems(buildRows());
        rowsView.setAdapter(presenter);
        // Must come after buildRows, because the favourite callbacks write into favoriteItem,
        // which buildRows creates.
        loadFavoriteState();
        // Starts the first countdown, so the menu closes even if no key is ever pressed.
        onUserAction();
        return root;
    }

    @Override
    public void onUserAction() {
        // Cancelling before reposting moves the close to a full 10 s after this call, rather than
        // leaving several hide tasks queued.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, HIDE_DELAY_MS);
    }

    public final List<ChannelRow> buildRows() {
        LivePresenter live = LivePresenter.getInstance();
        List<ChannelRow> rows = new ArrayList<>();
        List<ChannelItem> streams = live.getStreamUrls();
        // Without stream addresses the line row is left out, so the first row is then the
        // favourite row with id 1.
        if (streams != null) {
            int current = live.getCurStreamIndex();
            for (int i = 0; i < streams.size(); i++) {
                // Only the item at the current index is checked, and every other item is
                // unchecked; an index outside the list leaves none checked.
                streams.get(i).setChecked(i == current);
            }
            rows.add(new ChannelRow(0, "线路", streams));
        }
        favoriteItem = new ChannelItem("收藏", false, true);
        rows.add(new ChannelRow(1, "收藏", new ArrayList<>(Arrays.asList(favoriteItem))));
        rows.add(new ChannelRow(2, "解码方式", checkedAt(live.getPlayerMode(), "系统解码", "智能硬解", "智能软解")));
        // In PlayerController's order: AR_FIT, AR_WRAP, AR_4_3, AR_16_9.
        rows.add(new ChannelRow(3, "画面比例", checkedAt(live.getPlayerState(), "全屏", "原始比例", "4:3", "16:9")));
        return rows;
    }

    /**
     * Checks the name at position checked. For example, a player mode of 1 checks 智能硬解; a value
     * outside 0 to names.length - 1 checks none.
     */
    private static List<ChannelItem> checkedAt(int checked, String... names) {
        List<ChannelItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new ChannelItem(names[i], i == checked, false));
        }
        return items;
    }

    /**
     * Whether the playing channel is a favourite: from the user's favourite records when signed in,
     * else from the local collect list.
     */
    public final void loadFavoriteState() {
        NewLiveChannel.ChannelInfo channel = LivePresenter.getInstance().getChannel();
        // With no playing channel nothing is queried, and the favourite item stays unchecked as
        // built.
        if (channel == null) {
            return;
        }
        String channelId = channel.getChannelId();
        if (TextUtils.isEmpty(AppContext.getInstance().getUserId())) {
            ULiveTvDataRepository.getInstance().queryIsAddCollect(channelId, new DataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean collected) {
                    showFavorite(Boolean.TRUE.equals(collected));
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
            return;
        }
        ULiveTvDataRepository.getInstance().getFavoriteRecord(0, new DataCallback<CollectRecordData>() {
            @Override
            public void onSuccess(CollectRecordData data) {
                boolean found = false;
                if (data != null && data.getData() != null) {
                    for (CollectRecordData.Collect collect : data.getData()) {
                        // Every record is compared, and any single match keeps found true; ids are
                        // compared as text, so a numeric id 123 matches the channel id "123".
                        found |= channelId.equals(String.valueOf(collect.getId()));
                    }
                }
                showFavorite(found);
            }

            // A failed query leaves the favourite item as built, unchecked.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void showFavorite(boolean favorite) {
        favoriteItem.setChecked(favorite);
        // favoriteItem is already in its row, so only a redraw is needed for the new check to
        // show.
        if (presenter != null) {
            presenter.notifyDataSetChanged();
        }
    }
}
