/*
 * Success handler for cancelling a favorite record for a signed-in user. The result object is
 * ignored; the clicked item is unchecked and only its grid position is refreshed. Failures change
 * nothing, so the item stays checked.
 */
package app.core;

import com.tv.overseas.hltv.common.model.repository.DataCallback;

public class FavoriteCancelCallback implements DataCallback<Object> {

  public final ChannelRowPresenter.ChannelItemPresenter presenter;
  public final Object item;
  public final FavoriteListAdapter adapter;
  public final int position;

  public FavoriteCancelCallback(ChannelRowPresenter.ChannelItemPresenter presenter, Object item, FavoriteListAdapter adapter, int position) {
    this.presenter = presenter;
    this.item = item;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onFail(int code, String message) {}

  @Override
  public void onSuccess(Object result) {
    ((ChannelItem)this.item).setChecked(false);
    this.adapter.notifyItemChanged(this.position);
  }
}
