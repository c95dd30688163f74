/*
 * Lists live channel categories by name, one fixed-height row each. The constructor computes the
 * row height once from dimension p_120 scaled by ScreenScaler. createDelegate supplies
 * ChannelItemDelegate, which inflates each row, forces it to that height and binds a
 * NewLiveChannel name into the title view.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.model.bean.NewLiveChannel;

public class LiveChannelAdapter extends BaseItemAdapter {
    public final int itemHeight;

    public LiveChannelAdapter(Context context) {
        Resources resources = context.getResources();
        // getDimension returns pixels as a float, which is truncated to int before scaling.
        itemHeight = ScreenScaler.getDefault().scaleHeight((int) resources.getDimension(R.dimen.p_120));
    }

    @Override
    public BaseRecyclerAdapter createDelegate() {
        return new ChannelItemDelegate();
    }

    public static class ChannelViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public final TextView titleView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.category_title);
        }


        public static TextView getTitleView(ChannelViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * An inner class, so it can read the enclosing adapter's height through
     * LiveChannelAdapter.this.
     */
    public class ChannelItemDelegate extends BaseRecyclerAdapter {

        @Override
        public void bindViewHolder(ViewHolder holder, Object item) {
            // Other holder or item types are left as they are.
            if (holder instanceof ChannelViewHolder && item instanceof NewLiveChannel) {
                ChannelViewHolder.getTitleView(((ChannelViewHolder) holder)).setText(((NewLiveChannel) item).getName());
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_item_channel_category, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            // Whether or not the inflated view came with layout params, its height is forced to
            // itemHeight; new params use match-parent width.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(LiveChannelAdapter.this));
            } else {
                layoutParams.height = getItemHeight(LiveChannelAdapter.this);
            }
            inflate.setLayoutParams(layoutParams);
            return new ChannelViewHolder(inflate);
        }
    }

    /**
     * Static accessor the inner delegate uses to read the enclosing adapter's height.
     */
    public static int getItemHeight(LiveChannelAdapter adapter) {
        return adapter.itemHeight;
    }
}
