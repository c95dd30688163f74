/*
 * Supplies the cards of the channel row through a delegate adapter. updateData hands the list to
 * the base adapter's setItems, and createDelegate gives it a ChannelDelegate, which builds each
 * card in code and binds a Card's name and image into it. The card size is worked out once in the
 * constructor and shared by every card the delegate builds.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

/**
 * The channel row of ChannelChooseDialog: one card per channel, its logo over its name. The name
 * is the highlight view that turns on while the card has focus.
 */
public class ChannelAdapter extends BaseItemAdapter {
    /**
     * Card size in pixels: the p_260 and p_120 dimensions passed through the default ScreenScaler,
     * computed once per adapter. The card and its logo area are both sized from these.
     */
    public final int itemWidth;
    public final int itemHeight;

    /**
     * Reads the dimensions from this context's resources, so the sizes follow the screen density
     * the adapter was made with.
     */
    public ChannelAdapter(Context context) {
        ScreenScaler scaler = ScreenScaler.getDefault();
        itemWidth = scaler.scaleWidth((int) context.getResources().getDimension(R.dimen.p_260));
        itemHeight = scaler.scaleHeight((int) context.getResources().getDimension(R.dimen.p_120));
    }

    public void updateData(List<Card> channels) {
        setItems(channels);
    }

    @Override
    public BaseRecyclerAdapter createDelegate() {
        return new ChannelDelegate();
    }

    /**
     * An inner class rather than a static one, so every card it builds reads itemWidth and
     * itemHeight from the adapter that created it.
     */
    public class ChannelDelegate extends BaseRecyclerAdapter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            Context context = parent.getContext();
            // Focusable so D-pad focus can land on the card, and its selector background then
            // draws the focused state.
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER);
            card.setFocusable(true);
            card.setBackgroundResource(R.drawable.selector_focus_bg);
            card.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            ImageView logo = new ImageView(context);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The logo gets half the card each way: a 260 by 120 card has a 130 by 60 logo, and
            // FIT_CENTER shrinks the image to fit inside that without cropping.
            card.addView(logo, new LinearLayout.LayoutParams(itemWidth / 2, itemHeight / 2));
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            card.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The holder keeps the two child views, so binding needs no view lookups.
            return new ChannelViewHolder(card, logo, name);
        }

        @Override
        public void bindViewHolder(ViewHolder holder, Object item) {
            // Anything other than a ChannelViewHolder with a Card is left unbound, and the views
            // keep whatever they showed before.
            if (holder instanceof ChannelViewHolder && item instanceof Card) {
                ChannelViewHolder h = (ChannelViewHolder) holder;
                Card card = (Card) item;
                h.highlightView.setText(card.getName());
                ImageLoader.load(h.logoView, card.getImg());
            }
        }
    }

    public static class ChannelViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public final ImageView logoView;
        public final TextView highlightView;

        public ChannelViewHolder(View itemView, ImageView logoView, TextView highlightView) {
            super(itemView);
            this.logoView = logoView;
            this.highlightView = highlightView;
        }
    }
}
