/*
 * Full-screen dialog that shows channel groups in one horizontal row and the channels of the
 * browsed group in another, and hands the channel the user clicks to a listener before closing.
 * Groups come from FeedbackCache when present, otherwise from the live page fetched through
 * ULiveTvDataRepository, which is then cached. showChannelGroups fills the adapters and wires the
 * listeners, and syncSelectionToPlaying preselects the group and channel that match
 * LivePresenter's current channel. Group focus changes post a delayed message 5555, which
 * handleScrollMessage answers by reloading the channel row; onFocusMoved restores selection when
 * focus crosses between rows.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;
import com.tv.overseas.hltv.common.model.bean.LivePageData;
import com.tv.overseas.hltv.common.model.repository.DataCallback;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;
import com.tv.overseas.hltv.common.rv.UtvHorizontalGridView1;

import java.util.List;

public class ChannelChooseDialog extends BaseDialogFragment implements VodClickListener, FocusAware, BoardListener {

    /**
     * channelsView is fed by channelAdapter and groupsView by groupAdapter, whatever their layout
     * ids say.
     */
    public UtvHorizontalGridView1 channelsView, groupsView;

    /**
     * Set by showChannelGroups; index lookups in this class read from it.
     */
    public List<ChannelGroups> channelGroups;
    /**
     * Index of the group holding the playing channel, found by syncSelectionToPlaying; keeps its
     * earlier value, 0 at first, when no group matches.
     */
    public int currentGroupIndex = 0;

    public ChannelGroupAdapter groupAdapter;
    public ChannelAdapter channelAdapter;

    /**
     * Applies the full-screen theme at creation; the listener is set separately through
     * setListener.
     */
    public static ChannelChooseDialog newInstance() {
        ChannelChooseDialog channelChooseDialog = new ChannelChooseDialog();
        channelChooseDialog.setStyle(1, R.style.FullScreenDialogTheme);
        return channelChooseDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect and the inflated root view itself is
        // returned.
        View view = inflater.inflate(R.layout.dialog_channel_choose, null, true);
        channelsView = view.findViewById(R.id.vodTypeView);
        groupsView = view.findViewById(R.id.selectsView);
        // Must run after both grid views are looked up, because initData configures them.
        initData();
        return view;
    }

    public final void initData() {
        // Items are spaced by the p_20 dimension, and the alignment offsets are zeroed so no extra
        // offset is added.
        channelsView.setHorizontalSpacing((int) context.getResources().getDimension(R.dimen.p_20));
        channelsView.setWindowAlignment(1);
        channelsView.setWindowAlignmentOffsetPercent(0f);
        channelsView.setWindowAlignmentOffset(0);
        channelsView.setItemAlignmentOffsetPercent(0);

        // Adapters start empty; showChannelGroups feeds them once groups are available.
        groupAdapter = new ChannelGroupAdapter(context);
        channelAdapter = new ChannelAdapter(context);
        groupsView.setAdapter(groupAdapter);
        channelsView.setAdapter(channelAdapter);

        // Cached groups are preferred; every branch that finds no cached groups ends in a network
        // load through loadLivePage.
        List<ChannelGroups> channelGroupsList = FeedbackCache.getChannelGroups();
        if (channelGroupsList != null && !channelGroupsList.isEmpty()) {
            showChannelGroups(channelGroupsList);
        } else {
            final LivePageData livePageData = FeedbackCache.getLivePageData();
            if (livePageData != null && livePageData.getChannelGroups()!=null && livePageData.getChannelGroups().size()>0) {
                List<ChannelGroups> channelGroups = FeedbackCache.getChannelGroups();
                if (channelGroups!=null && !channelGroups.isEmpty()) {
                    showChannelGroups(channelGroups);
                } else {
                    loadLivePage();
                }
            } else {
                loadLivePage();
            }
        }
    }

    /**
     * Asynchronous: on success the page is cached, and its groups are cached and shown only when
     * the list is non-empty; onFail does nothing, so a failed load leaves both rows empty.
     */
    public final void loadLivePage() {

        ULiveTvDataRepository.getInstance().getLivePage(new DataCallback<LivePageData>() {
            @Override
            public void onSuccess(LivePageData liveTvPageData) {
                FeedbackCache.setLivePageData(liveTvPageData);
                List<ChannelGroups> channelGroups = liveTvPageData.getChannelGroups();
                if (channelGroups != null && !channelGroups.isEmpty()) {
                    FeedbackCache.setChannelGroups(liveTvPageData.getChannelGroups());
                    showChannelGroups(channelGroups);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Ignores null; callers in this class pass only non-empty lists, and syncSelectionToPlaying
     * reads an element at currentGroupIndex from it.
     */
    public final void showChannelGroups(List<ChannelGroups> channelGroups) {
        if (channelGroups == null) return;
        this.channelGroups = channelGroups;
        groupAdapter.setData(channelGroups);

        syncSelectionToPlaying();

        groupAdapter.setOnItemFocusListener(new OnItemFocusListener() {
            @Override
            public void onItemFocusChanged(View view, BaseRecyclerAdapter.ViewHolder viewHolder, Object o, int position, boolean selected) {
                // Focus landing on the group already browsed does nothing, so the channel row is
                // not reloaded.
                if (selectedGroupIndex == position) return;
                if (selected) {
                    // Each new focus cancels the pending 5555 message, so moving across groups 2,
                    // 3 and 4 within 500 ms reloads only group 4's channels.
                    selectedGroupIndex = position;
                    // reload the channel list shortly after the group focus settles
                    handler.removeMessages(5555);
                    handler.sendEmptyMessageDelayed(5555, 500);
                }
                onUserAction();
            }
        });
        // A click swaps the channel list at once, without the delay used for focus.
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseRecyclerAdapter.ViewHolder viewHolder, Object data) {
                selectedGroupIndex = position;
                channelAdapter.setData(ChannelChooseDialog.this.channelGroups.get(selectedGroupIndex).getChannels());
                onUserAction();
            }
        });

        // Both rows report border oversteps to this dialog through onOverstepBorder.
        groupsView.setBoardListener(this);
        channelsView.setBoardListener(this);
        groupsView.setFocusable(false);

        channelAdapter.setOnItemFocusListener(new OnItemFocusListener() {
            @Override
            public void onItemFocusChanged(View view, BaseRecyclerAdapter.ViewHolder viewHolder, Object o, int position, boolean selected) {
                onUserAction();
                // Only channel holders get the highlight; the selected state and the
                // FocusHighlighter state follow the focus flag together.
                if (viewHolder instanceof ChannelAdapter.ChannelViewHolder) {
                    ChannelAdapter.ChannelViewHolder holder = (ChannelAdapter.ChannelViewHolder) viewHolder;
                    holder.highlightView.setSelected(selected);
                    if (selected) {
                        FocusHighlighter.setHighlighted(holder.highlightView, true);
                    } else {
                        FocusHighlighter.setHighlighted(holder.highlightView, false);
                    }
                }
            }
        });
        channelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int cardIndex, BaseRecyclerAdapter.ViewHolder viewHolder, Object data) {
                // Without a listener the click is ignored and the dialog stays open.
                if (listener != null && data instanceof Card) {
                    listener.onCardSelected((Card) data);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * selectedGroupIndex is the group being browsed, which may differ from currentGroupIndex;
     * selectedChannelIndex is the playing channel's position in the playing group.
     */
    public int selectedGroupIndex = 0;
    public int selectedChannelIndex = 0;

    /**
     * Matches the playing channel's group id against each group's name, and its channel id against
     * each card's id as a string. Example: groupId "Sports" with groups [News, Sports] gives
     * currentGroupIndex 1, and the channel row then shows Sports.
     */
    public void syncSelectionToPlaying() {
        if (channelGroups == null) return;

        for (int i = 0; i < channelGroups.size(); i++) {
            if (LivePresenter.getInstance().getChannel().getGroupId().equals(String.valueOf(channelGroups.get(i).getName()))) {
                currentGroupIndex = i;
                break;
            }
        }
        selectedGroupIndex = currentGroupIndex;
        channelAdapter.setData(channelGroups.get(selectedGroupIndex).getChannels());
        groupsView.setSelectedPosition(currentGroupIndex);
        // The group row is scrolled 500 ms later, and the channel row is focused 200 ms later
        // through TaskRunner.
        groupsView.postDelayed(() -> {
            scrollGroupsToSelected();
        }, 500);
        groupAdapter.setSelectedPosition(currentGroupIndex);

        List<Card> channels = channelGroups.get(currentGroupIndex).getChannels();
        // When the group has no channel list, the channel row is neither scrolled nor focused.
        if (channels == null) return;
        // Reset first, so a playing channel not found in the group leaves focus on the first
        // channel.
        selectedChannelIndex = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (LivePresenter.getInstance().getChannel().getChannelId().equals(String.valueOf(channels.get(i).getId()))) {
                selectedChannelIndex = i;
                break;
            }
        }
        TaskRunner.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                channelsView.scrollToPosition(selectedChannelIndex);
                channelsView.setSelectedPosition(selectedChannelIndex);
                channelsView.requestFocus();
            }
        }, 200);
    }

    private void scrollGroupsToSelected() {
        groupsView.scrollToPosition(currentGroupIndex);
    }

    @Override
    public void onFocusMoved(int direction, View currentFocus) {

        Logger.debug("ChannelChooseDialog", "direction = " + direction + "currentFocus = " + currentFocus);

        if (direction == View.FOCUS_DOWN) {
            if (groupAdapter != null) {
                groupAdapter.setSelectedPosition(selectedGroupIndex);
            }

            if (selectedGroupIndex == currentGroupIndex) {
                channelsView.scrollToPosition(selectedChannelIndex);
                channelsView.setSelectedPosition(selectedChannelIndex);
            } else {
                channelsView.scrollToPosition(0);
                channelsView.setSelectedPosition(0);
            }
            channelsView.requestFocus();
        }

        if (direction == View.FOCUS_UP) {
            if (groupAdapter != null) {
                Logger.debug("ChannelChooseDialog", "direction = " + direction + "currentCategory = " + currentGroupIndex);
                Logger.debug("ChannelChooseDialog", "direction = " + direction + "currentGroup = " + selectedGroupIndex);
                groupsView.setSelectedPosition(selectedGroupIndex);
            }
        }
    }

    @Override
    public void handleScrollMessage(Message msg) {
        switch (msg.what) {
            case 5555:
                List<Card> channels = channelGroups.get(selectedGroupIndex).getChannels();
                channelAdapter.updateData(channels);
                int currentSelectedIndex = 0;

                if (channels != null && selectedGroupIndex == currentGroupIndex) {
                    for (int i = 0; i < channels.size(); i++) {
                        if (LivePresenter.getInstance().getChannel().getChannelId().equals(String.valueOf(channels.get(i).getId()))) {
                            currentSelectedIndex = i;
                            break;
                        }
                    }
                }
                channelsView.scrollToPosition(currentSelectedIndex);
                break;
        }
    }

    /**
     * Null until setListener is called; both click paths check it before use.
     */
    public ChannelCardListener listener;

    public void setListener(ChannelCardListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onOverstepBorder(View view, BaseRecyclerAdapter.ViewHolder viewHolder, int i) {
        return false;
    }

    @Override
    public void onVodClick(Card o) {
        // The instanceof test fails only for null, so a null card is ignored.
        if (listener != null && o instanceof Card) {
            Card channel = (Card) o;
            listener.onCardSelected(channel);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Receives the chosen card just before the dialog is dismissed.
     */
    public interface ChannelCardListener {
        void onCardSelected(Card card);
    }
}
