/*
 * Binds Card items into recycler rows. onCreateViewHolder inflates the card layout and wraps it in
 * a CardViewHolder, which looks up the cover, title, progress, divider and focus-border views
 * once. bindView fills those views from a Card: it loads the cover image or a placeholder, sets
 * the title and play progress, and attaches a focus listener. That listener calls applyFocusStyle,
 * which swaps the border background and toggles the title's selection and highlight.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tv.overseas.hltv.common.bean.Card;

public class CardAdapter extends BaseRecyclerAdapter {
    public Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context is taken from the first parent and reused for every later inflation. A
        // context assigned from outside beforehand is kept.
        if (context == null) {
            context = parent.getContext();
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public void bindView(ViewHolder holder, Object o) {
        // Items that are not Card are left unbound. For a Card, the holder must be a
        // CardViewHolder or the cast throws ClassCastException.
        if (o instanceof Card) {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            Card card = (Card) o;


            // A null or empty image string falls back to the placeholder drawable. Both branches
            // pass the same value scaled from 8 and the same four flags.
            if (card.getImg() != null && !card.getImg().isEmpty()) {

                ImageLoader.loadImage(CardViewHolder.getCover(cardHolder), card.getImg(),
                        ScreenScaler.getDefault().scaleWidth(8), true, true, true, true);
            } else {

                ImageLoader.loadPlaceholder(CardViewHolder.getCover(cardHolder), R.drawable.ic_placeholder,
                        ScreenScaler.getDefault().scaleWidth(8), true, true, true, true);
            }

            cardHolder.title.setText(card.getCountName());
            CardViewHolder.getProgress(cardHolder).setProgress(card.getPlayPercentage());

            // Each bind replaces the border's previous focus listener, so a recycled row reacts
            // only for its current card.
            CardViewHolder.getFocusBorder(cardHolder).setOnFocusChangeListener((v, hasFocus) -> {
                applyFocusStyle(cardHolder, v, hasFocus);
            });
        }
    }

    /**
     * Gaining focus selects the title, and losing focus clears that selection.
     */
    public static void applyFocusStyle(CardViewHolder cardHolder, View v, boolean hasFocus) {

        // Focused rows get the stroked background; unfocused rows go back to bg_item_focus.
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.bg_corner_stroke_item);
            cardHolder.title.setSelected(true);
            FocusHighlighter.apply(cardHolder.title, true);
        } else {
            v.setBackgroundResource(R.drawable.bg_item_focus);
            cardHolder.title.setSelected(false);
            FocusHighlighter.apply(cardHolder.title, false);
        }
    }

    public class CardViewHolder extends ViewHolder {
        public ImageView cover;
        public TextView title;
        public ProgressBar  progress;
        public View   divider;
        public View   focusBorder;

        @SuppressLint("RestrictedApi")
        public CardViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            divider = itemView.findViewById(R.id.divider);
            focusBorder = itemView.findViewById(R.id.focus_border);
        }

        public static ImageView getCover(CardViewHolder holder) {
            return holder.cover;
        }

        public static ProgressBar  getProgress(CardViewHolder holder) {
            return holder.progress;
        }

        public static View getFocusBorder(CardViewHolder holder) {
            return holder.focusBorder;
        }
    }
}
