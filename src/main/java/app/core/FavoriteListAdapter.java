/*
 * Displays channel rows for a favorites list in two layouts that share one fixed, scaled size.
 * createItemTypeFactory gives the base adapter a TypeRegistry whose getAdapter picks a row adapter
 * for each item. A ChannelItem marked as the favorite entry gets FavoriteAdapter, any other
 * ChannelItem gets TitleAdapter, and anything else gets null. Both row adapters inflate their
 * layout and force the outer itemWidth and itemHeight onto it. On bind they paint the row from the
 * item's checked state, then install a focus listener that recolors the row as focus moves.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.player.R;

public class FavoriteListAdapter extends BaseItemAdapter {

    /**
     * Computed once in the constructor and read by both row adapters, which is why those are inner
     * rather than static classes.
     */
    public final int itemWidth, itemHeight;

    public FavoriteListAdapter(Context context) {
        Resources r = context.getResources();
        ScreenScaler scaler = ScreenScaler.getDefault();

        // Each raw dimension resource is truncated to int and then passed through the shared
        // ScreenScaler, width and height on separate axes.
        itemWidth = scaler.scaleWidth((int) r.getDimension(R.dimen.p_260));
        itemHeight = scaler.scaleHeight((int) r.getDimension(R.dimen.p_90));
    }

    @Override
    public TypeRegistry createItemTypeFactory() {
        return new ItemTypeFactoryImpl();
    }

    public class ItemTypeFactoryImpl extends TypeRegistry {

        @Override
        public BaseRecyclerAdapter getAdapter(Object item) {
            if (item instanceof ChannelItem) {
                if (((ChannelItem) item).isFavoriteEntry()) {
                    return new FavoriteAdapter();
                } else {
                    return new TitleAdapter();
                }
            }
            return null;
        }
    }

    public class TitleAdapter extends BaseRecyclerAdapter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflating with the parent but attachToRoot false lets the parent build layout params
            // from the XML. The null branch covers a root without params, and either way the row
            // ends up itemWidth by itemHeight.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_channel_list, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            view.setLayoutParams(layoutParams);
            return new TitleViewHolder(view);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
        }

        @Override
        public void onBindViewHolder(final ViewHolder baseHolder, Object item) {
            // Bind does nothing unless both the holder and the item have the expected types, so a
            // mismatched pairing leaves the row showing its old content.
            if (baseHolder instanceof TitleViewHolder && item instanceof ChannelItem) {
                final TitleViewHolder holder = (TitleViewHolder) baseHolder;
                final ChannelItem finalItem = (ChannelItem) item;
                holder.titleView.setText(finalItem.getName());

                // Divider visibility and title color both follow isChecked: a checked row shows
                // the divider and a distinct title color, and an unchecked row hides the divider.
                holder.dividerView.setVisibility(finalItem.isChecked() ? View.VISIBLE : View.GONE);

                if (finalItem.isChecked()) {
                    holder.titleView.setTextColor(Color.parseColor("#3395FF"));
                } else {
                    holder.titleView.setTextColor(Color.parseColor("#ccffffff"));
                }

                // Each bind installs a new listener that replaces the previous one, so a recycled
                // view reacts for the item it now shows and not for an earlier one.
                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On focus the title gets the focused color, and a checked row's divider
                        // switches to divider_sel. On focus loss a checked row gets p2p_divider
                        // and its own color, and an unchecked row gets the unchecked color.
                        if (hasFocus) {
                            holder.titleView.setTextColor(Color.parseColor("#ffffff"));

                            if (finalItem.isChecked()) {
                                holder.dividerView.setBackgroundResource(R.drawable.divider_sel);
                            }

                        } else {
                            if (finalItem.isChecked()) {
                                holder.dividerView.setBackgroundResource(R.drawable.p2p_divider);
                                holder.titleView.setTextColor(Color.parseColor("#F15B31"));
                            } else {
                                holder.titleView.setTextColor(Color.parseColor("#ccffffff"));
                            }

                        }
                    }
                });
            }
        }
    }

    public class FavoriteAdapter extends BaseRecyclerAdapter {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_channel_list, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            view.setLayoutParams(layoutParams);
            return new FavoriteViewHolder(view);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
        }

        @Override
        public void onBindViewHolder(final ViewHolder baseHolder, Object item) {
            if (baseHolder instanceof FavoriteViewHolder && item instanceof ChannelItem) {
                final FavoriteViewHolder holder = (FavoriteViewHolder) baseHolder;
                // The checked state chooses which of the two indicator views is visible and which
                // label text shows; after bind exactly one indicator is visible.
                if (((ChannelItem) item).isChecked()) {
                    holder.labelView.setText("已收藏");
                    holder.collectedView.setVisibility(View.VISIBLE);
                    holder.uncollectedView.setVisibility(View.GONE);
                } else {
                    holder.labelView.setText("收藏");
                    holder.collectedView.setVisibility(View.GONE);
                    holder.uncollectedView.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only the label color follows focus here; the indicator views stay as
                        // bind left them.
                        if (hasFocus) {
                            holder.labelView.setTextColor(Color.parseColor("#ffffff"));
                        } else {

                            holder.labelView.setTextColor(Color.parseColor("#ccffffff"));
                        }
                    }
                });
            }
        }
    }

    public static class FavoriteViewHolder extends BaseRecyclerAdapter.ViewHolder {

        public final View collectedView;
        public final View uncollectedView;
        public final TextView labelView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            collectedView = itemView.findViewById(R.id.collected_view);
            uncollectedView = itemView.findViewById(R.id.uncollected_view);
            labelView = itemView.findViewById(R.id.label_view);
        }
    }


    public static class TitleViewHolder extends BaseRecyclerAdapter.ViewHolder {

        public final TextView titleView;
        public final View dividerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The title layout must reuse the ids label_view and collected_view: the title text
            // comes from label_view and the divider from collected_view.
            titleView = itemView.findViewById(R.id.label_view);
            dividerView = itemView.findViewById(R.id.collected_view);
        }
    }
}
