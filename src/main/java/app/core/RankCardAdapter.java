/*
 * Binds Card items into ranked cards in a recycler list, showing each card's cover, title,
 * one-based rank number and icon, top badge, score and state icon. The rank comes from the card's
 * place in the cards list via indexOf, not from the bound position. Focus changes swap the card
 * background and the title highlight. A click forwards the card to the VodClickListener and sends
 * a vod_click analytics event tagged with the tab, group and group order. The context is taken
 * from the first parent passed to onCreateViewHolder, so binding relies on a holder having been
 * created first.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankCardAdapter extends BaseRecyclerAdapter {
    /**
     * Source for the rank lookup. Binding uses indexOf, so a card not in the list gets index -1
     * and rank 0, and equal cards all share the first one's rank.
     */
    public List<Card> cards;
    /**
     * Filled lazily in onCreateViewHolder from the first parent; binding uses it for every
     * resource-name lookup.
     */
    public Context context;
    public VodClickListener listener;
    public String tabName;
    public String groupName;
    /**
     * Sent unchanged as group_order in every click event from this adapter.
     */
    public int groupOrder;

    /**
     * When focus is gained, the focus background is set and the title is selected and highlighted;
     * when focus is lost, all three are reversed.
     */
    public static void applyFocusStyle(CardViewHolder cardViewHolder, View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.bg_focus);
            cardViewHolder.title.setSelected(true);
            FocusHighlighter.applyHighlight(cardViewHolder.title, true);
            return;
        }
        view.setBackgroundResource(R.drawable.bg_no_focus);
        cardViewHolder.title.setSelected(false);
        FocusHighlighter.applyHighlight(cardViewHolder.title, false);
    }

    public RankCardAdapter(List<Card> cards, VodClickListener listener, String tabName, String groupName, int groupOrder) {
        this.cards = cards;
        this.listener = listener;
        this.tabName = tabName;
        this.groupName = groupName;
        this.groupOrder = groupOrder;
    }

    /**
     * Does nothing when no listener is set, so no analytics event is sent either. t_tag repeats
     * tab_name, and p_tag is always an empty string.
     */
    private void reportClick(Card card, View view) {
        if (this.listener != null) {
            this.listener.onVodClick(card);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("group_name", this.groupName);
            hashMap.put("content_name", card.getName());
            hashMap.put("tab_name", this.tabName);
            hashMap.put("t_tag", this.tabName);
            hashMap.put("c_tag", card.getCountStr());
            hashMap.put("p_tag", "");
            hashMap.put("group_order", Integer.valueOf(this.groupOrder));
            Analytics.track("vod_click", hashMap);
        }
    }

    @Override
    @SuppressLint("DiscouragedApi")
    public void onBindViewHolder(ViewHolder viewHolder, Object obj) {
        if (obj instanceof Card) {
            int indexOf = this.cards.indexOf(obj);
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            // In focus mode the card can take focus even in touch mode, which is what lets the
            // focus listener below fire; otherwise it cannot take focus.
            if (AppContext.getInstance().isFocusMode()) {
                cardViewHolder.focusView.setFocusable(true);
                cardViewHolder.focusView.setFocusableInTouchMode(true);
            } else {
                cardViewHolder.focusView.setFocusable(false);
                cardViewHolder.focusView.setFocusableInTouchMode(false);
            }
            Card card = (Card) obj;
            // A null or empty image URL loads the placeholder drawable instead. Both branches pass
            // the same value 8 scaled by ScreenScaler and the same four flags.
            if (card.getImg() == null || card.getImg().isEmpty()) {
                ImageLoader.loadResource(CardViewHolder.getCover(cardViewHolder), R.drawable.ic_no_pic, ScreenScaler.getDefault().scaleWidth(8), true, true, true, true);
            } else {
                ImageLoader.loadUrl(CardViewHolder.getCover(cardViewHolder), card.getImg(), ScreenScaler.getDefault().scaleWidth(8), true, true, true, true);
            }
            cardViewHolder.title.setText(card.getName());
            // The listeners are set on every bind, replacing the previous card's, so a recycled
            // holder reports the card it now shows.
            cardViewHolder.focusView.setOnFocusChangeListener((view, hasFocus) -> {
                applyFocusStyle(cardViewHolder, view, hasFocus);
            });
            cardViewHolder.focusView.setOnClickListener((view) -> {
                reportClick(card, view);
            });
            // The rank icon is resolved by name, so index 0 looks up ic_hot_number1 and index 4
            // looks up ic_hot_number5; getIdentifier returns 0 when no drawable of that name
            // exists.
            cardViewHolder.rankIcon.setImageResource(this.context.getResources().getIdentifier("ic_hot_number" + (indexOf + 1), "drawable", this.context.getPackageName()));
            cardViewHolder.rankText.setText("" + (indexOf + 1));
            // The first three ranks each get their own badge; every later rank uses the
            // number-four badge.
            if (indexOf == 0) {
                cardViewHolder.topBadge.setImageResource(this.context.getResources().getIdentifier("icon_top_number_one", "drawable", this.context.getPackageName()));
            } else if (indexOf == 1) {
                cardViewHolder.topBadge.setImageResource(this.context.getResources().getIdentifier("icon_top_number_two", "drawable", this.context.getPackageName()));
            } else if (indexOf == 2) {
                cardViewHolder.topBadge.setImageResource(this.context.getResources().getIdentifier("icon_top_number_three", "drawable", this.context.getPackageName()));
            } else {
                cardViewHolder.topBadge.setImageResource(this.context.getResources().getIdentifier("icon_top_number_four", "drawable", this.context.getPackageName()));
            }
            // Scores of zero or below hide the score text; a score of 8.5 shows "8.5".
            if (card.getScore() <= 0.0f) {
                cardViewHolder.scoreText.setVisibility(View.GONE);
            } else {
                cardViewHolder.scoreText.setVisibility(View.VISIBLE);
                cardViewHolder.scoreText.setText("" + card.getScore());
            }
            // Only state 2 shows the state icon.
            if (card.getState() == 2) {
                CardViewHolder.getStateIcon(cardViewHolder).setVisibility(View.VISIBLE);
            } else {
                CardViewHolder.getStateIcon(cardViewHolder).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The context from the first parent is kept for all later inflation and resource lookups.
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new CardViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_card_rank, viewGroup, false));
    }

    /**
     * Holder that looks up its card views once by id. It is an inner class, so each holder is tied
     * to an adapter instance.
     */
    public class CardViewHolder extends ViewHolder {
        public ImageView cover;
        public ImageView stateIcon;
        public TextView title;
        public ImageView rankIcon;
        public View focusView;
        public ImageView topBadge;
        public TextView rankText;
        public TextView scoreText;
        public ConstraintLayout rootLayout;

        @SuppressLint("RestrictedApi")
        public CardViewHolder(View view) {
            super(view);
            this.cover = view.findViewById(R.id.cover);
            this.title = view.findViewById(R.id.title);
            this.rankIcon = view.findViewById(R.id.rank_icon);
            this.rootLayout = view.findViewById(R.id.rootLayout);
            this.focusView = view.findViewById(R.id.focus_view_2);
            this.topBadge = view.findViewById(R.id.top_badge);
            this.rankText = view.findViewById(R.id.rank_text);
            this.scoreText = view.findViewById(R.id.score_text);
            this.stateIcon = view.findViewById(R.id.tag_icon);
        }

        /**
         * Static accessors that binding uses instead of reading the fields directly.
         */
        public static ImageView getCover(CardViewHolder cardViewHolder) {
            return cardViewHolder.cover;
        }

        public static ImageView getStateIcon(CardViewHolder cardViewHolder) {
            return cardViewHolder.stateIcon;
        }
    }
}
