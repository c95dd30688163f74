package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.overseas.hltv.common.bean.Card;

/**
 * Draws a Card as its cover and name, and reports clicks and long clicks on it to the listener.
 */
public class CardPresenter extends BaseRecyclerAdapter {
    public CardListener listener;

    public interface CardListener {
        void onCardClick(Card card, View view);

        void onCardLongClick(Card card, View view);
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_card, parent, false));
    }

    /**
     * The listener is read when the card is clicked, so one set after binding still gets the
     * clicks.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        if (!(item instanceof Card)) return;
        CardViewHolder cardHolder = (CardViewHolder) holder;
        Card card = (Card) item;
        cardHolder.titleView.setText(card.getName());
        ImageLoader.load(cardHolder.coverView, card.getImg());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCardClick(card, v);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener == null) return false;
            listener.onCardLongClick(card, v);
            return true;
        });
    }

    public static class CardViewHolder extends ViewHolder {
        public final ImageView coverView;
        public final TextView titleView;

        public CardViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.cover);
            titleView = view.findViewById(R.id.title);
        }
    }
}
