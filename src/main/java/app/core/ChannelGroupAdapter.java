/*
 * Adapter for a list of ChannelGroups whose delegate inflates each row, shows the group name, and
 * colours the row by focus and selection. The shared selectedPosition on the outer adapter is
 * compared with the item's index at bind time and again on each focus change, so both paths agree
 * on which row is highlighted.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.model.bean.ChannelGroups;

public class ChannelGroupAdapter extends BaseItemAdapter {
    /**
     * Index of the highlighted group, compared against indexOf(item); starts at -1.
     */
    public int selectedPosition = -1;

    public ChannelGroupAdapter(Context context) {
        context.getResources();
    }

    @Override
    public BaseRecyclerAdapter createDelegate() {
        return new GroupItemDelegate();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the previously selected row loses its accent colour and the new one
        // gains it.
        notifyDataSetChanged();
    }

    public class GroupItemDelegate extends BaseRecyclerAdapter {

        @Override
        public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.live_item_channel_group, parent, false);
            GroupViewHolder viewHolder = new GroupViewHolder(rootView);
            return viewHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerAdapter.ViewHolder holder) {
        }

        @Override
        public void bindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, Object obj) {
            // Rows whose holder or item has another type are left untouched.
            if (!(viewHolder instanceof GroupViewHolder)
                    || !(obj instanceof ChannelGroups)) {
                return;
            }
            GroupViewHolder h = (GroupViewHolder) viewHolder;
            h.getNameView().setText(((ChannelGroups) obj).getName());

            if (selectedPosition == ChannelGroupAdapter.this.indexOf(obj)) {
                h.getNameView().setTextColor(h.view.getResources().getColor(R.color.color_6BC97C));
            } else {
                h.getNameView().setTextColor(h.view.getResources().getColor(R.color.white_80));
            }
            // Replaces any earlier listener on the recycled row view, so the callback closes over
            // the item now bound.
            h.view.setOnFocusChangeListener(
                    (v, isFocused) -> onFocusChanged(h, obj, v, isFocused));
        }

        /**
         * Focus wins over selection: a focused row uses color_1A1A1A, an unfocused selected row
         * uses color_6BC97C, and any other row uses white_80.
         */
        private void onFocusChanged(GroupViewHolder h, Object obj, View v, boolean isFocused) {
            if (isFocused){
                h.getNameView().setTextColor(v.getResources().getColor(R.color.color_1A1A1A));
            }else if (selectedPosition == ChannelGroupAdapter.this.indexOf(obj)) {
                h.getNameView().setTextColor(v.getResources().getColor(R.color.color_6BC97C));
            } else {
                h.getNameView().setTextColor(v.getResources().getColor(R.color.white_80));
            }
        }
    }

    public static class GroupViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public final TextView nameView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }

        public  TextView getNameView() {
            return nameView;
        }
    }
}
