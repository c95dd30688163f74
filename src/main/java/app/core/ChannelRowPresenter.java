/*
 * Shows each ChannelRow as a title above a horizontal grid of ChannelItems, and gives every grid
 * its own FavoriteListAdapter. A click is handled according to the row's type: 0 picks a stream
 * index, 1 toggles the current channel as a favorite, 2 picks a display mode and 3 picks a scale
 * mode, all through the LivePresenter singleton. Favorite changes go to ULiveTvDataRepository, and
 * one of four callbacks updates the checked state only when the change succeeds. Every key event
 * in a grid is reported to the row presenter's listener.
 */
package app.core;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.tv.overseas.hltv.common.model.bean.CollectData;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;
import com.tv.overseas.hltv.common.model.repository.ULiveTvDataRepository;

public class ChannelRowPresenter extends BaseItemAdapter {

  /**
   * Optional; key events are forwarded only while a listener is set.
   */
  public ChannelRowPresenter.ItemClickListener listener;

  @Override public BaseRecyclerAdapter createItemPresenter() {
    return new ChannelItemPresenter();
  }

  public interface ItemClickListener {
    void onItemClick();
  }

  public void setListener(ChannelRowPresenter.ItemClickListener listener) {
    this.listener = listener;
  }

  public class ChannelItemPresenter extends BaseRecyclerAdapter {

    @Override public ViewHolder createViewHolder(ViewGroup parent) {
      View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_row, parent, false);
      return new ChannelRowViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, Object item) {
      if (viewHolder instanceof ChannelRowPresenter.ChannelRowViewHolder
          && item instanceof ChannelRow) {
        ChannelRowViewHolder channelRowViewHolder = (ChannelRowViewHolder) viewHolder;
        final ChannelRow channelRow = (ChannelRow) item;
        channelRowViewHolder.getTitleView().setText(channelRow.getTitle());
        // An item spacing of 17 is scaled to the screen width by ScreenScaler.
        channelRowViewHolder.getGridView()
            .setHorizontalSpacing(ScreenScaler.getDefault().scaleWidth(17));
        // A new adapter is built on every bind, so the row's items and the key and click listeners
        // are attached to it again each time.
        final FavoriteListAdapter adapter =
            new FavoriteListAdapter(channelRowViewHolder.itemView.getContext());
        adapter.setItems(channelRow.getItems());
        channelRowViewHolder.getGridView().setAdapter(adapter);
        channelRowViewHolder.getGridView().setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
        adapter.setOnItemKeyListener(
            (v, position, event, keyCode, holder, keyItem) -> onItemKeyEvent(v, position, event, keyCode, holder, keyItem));
        adapter.setOnItemClickListener((v, position, holder, clickedItem) -> {
          // the row type decides what a click changes
          switch (channelRow.getType()) {
            case 0: {
              // Clicking the stream already in use does nothing. Otherwise only the clicked item
              // stays checked and the whole row redraws.
              int curStreamIndex = LivePresenter.getInstance().getCurStreamIndex();
              if (curStreamIndex == position) {
                break;
              }
              LivePresenter.getInstance().setStreamIndex(position);
              for (ChannelItem channelItem : channelRow.getItems()) {
                channelItem.setChecked(channelItem == clickedItem);
              }
              adapter.notifyDataSetChanged();
              break;
            }
            case 1: {
              // Only ChannelItems can be toggled, and only while LivePresenter has a current
              // channel.
              if (!(clickedItem instanceof ChannelItem)) {
                break;
              }
              NewLiveChannel.ChannelInfo channel = LivePresenter.getInstance().getChannel();
              if (channel == null) {
                break;
              }
              // An unchecked item means add. With a non-empty user id the favorite is signed
              // through signFavoriteRecord; otherwise a CollectData built from the channel is
              // added to the collect list.
              if (!((ChannelItem) clickedItem).isChecked()) {
                if (!TextUtils.isEmpty(AppContext.getInstance().getUserId())) {
                  ULiveTvDataRepository.getInstance()
                      .signFavoriteRecord(0, Integer.parseInt(channel.getChannelId()), new FavoriteSignCallback(this, clickedItem, adapter, position));
                } else {
                  CollectData data = new CollectData();
                  data.setCid(channel.getChannelId());
                  data.setPicUrl(channel.getPic());
                  data.setName(channel.getName());
                  data.setGoType(1);
                  ULiveTvDataRepository.getInstance()
                      .addToCollectList(data, new CollectAddCallback(this, clickedItem, adapter, position));
                }
              } else {
                // A checked item means remove, with the same split on user id:
                // cancelFavoriteRecord or removeCollectList, and the item is unchecked only in the
                // callback.
                if (!TextUtils.isEmpty(AppContext.getInstance().getUserId())) {
                  ULiveTvDataRepository.getInstance()
                      .cancelFavoriteRecord(0, Integer.parseInt(channel.getChannelId()), new FavoriteCancelCallback(this, clickedItem, adapter, position));
                } else {
                  ULiveTvDataRepository.getInstance()
                      .removeCollectList(channel.getChannelId(), new CollectRemoveCallback(this, clickedItem, adapter, position));
                }
              }
              break;
            }
            case 2: {
              // The current mode value is also used as the item position to refresh, so mode
              // numbers map to item positions; only the old and new items are redrawn.
              int playerMode = LivePresenter.getInstance().getPlayerMode();
              if (playerMode == position) {
                break;
              }
              LivePresenter.getInstance().setDisplayMode(position);
              for (ChannelItem channelItem : channelRow.getItems()) {
                channelItem.setChecked(channelItem == clickedItem);
              }
              adapter.notifyItemChanged(playerMode);
              adapter.notifyItemChanged(position);
              break;
            }
            case 3: {
              // The scale row compares against getPlayerState and refreshes that value and the
              // clicked position in the same way.
              int playerMode = LivePresenter.getInstance().getPlayerState();
              if (playerMode == position) {
                break;
              }
              LivePresenter.getInstance().setScaleMode(position);
              for (ChannelItem channelItem : channelRow.getItems()) {
                channelItem.setChecked(channelItem == clickedItem);
              }
              adapter.notifyItemChanged(playerMode);
              adapter.notifyItemChanged(position);
              break;
            }
            default:
              break;
          }
        });
      }
    }

    @Override
    public void unbindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder) {}

    /**
     * Every key event, whatever the key, notifies the listener; the method returns false for all
     * of them.
     */
    private boolean onItemKeyEvent(View v, int position, KeyEvent event, int keyCode,
        BaseRecyclerAdapter.ViewHolder holder, Object item) {
      if (getListener(ChannelRowPresenter.this) != null) {
        getListener(ChannelRowPresenter.this).onItemClick();
      }
      return false;
    }
  }

  /**
   * Holds the row's title label and grid, which are looked up once when the holder is built.
   */
  public static class ChannelRowViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final TextView titleView;
    public final HorizontalGridView gridView;

    public ChannelRowViewHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.title_label);
      gridView = view.findViewById(R.id.grid_view);
    }

    public TextView getTitleView() {
      return titleView;
    }

    public HorizontalGridView getGridView() {
      return gridView;
    }
  }

  public static ItemClickListener getListener(ChannelRowPresenter channelRowPresenter) {
    return channelRowPresenter.listener;
  }
}
