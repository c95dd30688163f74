/*
 * Success handler for removing the current channel from the collect list when there is no user id.
 * It unchecks the clicked item and refreshes only that position. Failures are ignored, so the item
 * stays checked.
 */
package app.core;

import com.tv.overseas.hltv.common.model.repository.DataCallback;

public class CollectRemoveCallback implements DataCallback<Boolean> {
  public final ChannelRowPresenter.ChannelItemPresenter presenter;
  public final Object item;
  public final FavoriteListAdapter adapter;
  public final int position;

  public CollectRemoveCallback(ChannelRowPresenter.ChannelItemPresenter presenter, Object item, FavoriteListAdapter adapter, int position) {
    this.presenter = presenter;
    this.item = item;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onSuccess(Boolean result) {
    ((ChannelItem)this.item).setChecked(false);
    this.adapter.notifyItemChanged(this.position);
  }

  @Override
  public void onFail(int code, String message) {}
}
