/*
 * Binds Card items into recycler rows for a card grid. onCreateViewHolder inflates item_card_list
 * into a CardViewHolder, and bindViewHolder fills the cover, two text views and a badge, then sets
 * focus and click handling on the holder's focus view. Whether that view can take focus is read
 * from AppContext's login state at each bind. Clicks go to the VodClickListener passed to the
 * constructor. The context field is filled lazily from the first parent.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tv.overseas.hltv.common.bean.Card;

import java.util.List;

//展示卡片列表的适配器
public class CardListAdapter extends BaseRecyclerAdapter {
    /**
     * Stays null until the first onCreateViewHolder call, then is reused for every later
     * inflation.
     */
    public Context context;
    public List<Card> cards;
    public VodClickListener listener;
    public String categoryName;
    public String categoryId;
    public int columnCount;

    public CardListAdapter(List<Card> cards, VodClickListener listener, String categoryName, String categoryId, int columnCount) {
        this.cards = cards;
        this.listener = listener;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.columnCount = columnCount;
    }

    /**
     * 根据焦点状态切换背景
     */
    public static void setFocusBackground(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.bg_focus);
        } else {
            view.setBackgroundResource(R.drawable.bg_no_focus);
        }
    }

    private void onCardClicked(Card card, View v) {
        // With a null listener, clicks are ignored.
        if (listener != null) {
            listener.onVodClick(card);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, Object item) {
        if (item instanceof Card) {
            // Focusability is set in both branches on every bind because holders are reused, so a
            // recycled holder never keeps the state from the card it showed before.
            if (AppContext.getInstance().isLogin()) {

                CardViewHolder.getFocusView(((CardViewHolder) holder)).setFocusable(true);
                CardViewHolder.getFocusView(((CardViewHolder) holder)).setFocusableInTouchMode(true);

            } else {

                CardViewHolder.getFocusView(((CardViewHolder) holder)).setFocusable(false);
                CardViewHolder.getFocusView(((CardViewHolder) holder)).setFocusableInTouchMode(false);
            }


            Card card = (Card) item;
            // A null or empty image URL falls back to a bundled placeholder drawable; both paths
            // pass the same scaled width of 10 and the same four true flags, so they render alike.
            if (card.getImg() != null && !card.getImg().isEmpty()) {
                ImageLoader.loadUrl(CardViewHolder.getCover(((CardViewHolder) holder)), card.getImg(), ScreenScaler.getDefault().scaleWidth(10), true, true, true, true);
            } else {
                ImageLoader.loadResource(CardViewHolder.getCover(((CardViewHolder) holder)), R.drawable.icon_home_recomd_bg, ScreenScaler.getDefault().scaleWidth(10), true, true, true, true);
            }
            // descView is the tv_home_name view and gets the card name, while titleView is
            // tv_home_desc and gets the description.
            CardViewHolder.getDescView(((CardViewHolder) holder)).setText(card.getName());
            CardViewHolder.getTitleView(((CardViewHolder) holder)).setText(card.getDesc());
            // Only state 2 shows the badge. Every other state sets it to GONE, which also hides a
            // badge left visible by the card this holder showed before.
            if (card.getState() == 2) {
                CardViewHolder.getBadgeView(((CardViewHolder) holder)).setVisibility(View.VISIBLE);
            } else {
                CardViewHolder.getBadgeView(((CardViewHolder) holder)).setVisibility(View.GONE);
            }
            //焦点
            CardViewHolder.getFocusView(((CardViewHolder) holder)).setOnFocusChangeListener((view, hasFocus) -> {
                setFocusBackground(view, hasFocus);
            });

            //点击事件
            CardViewHolder.getFocusView(((CardViewHolder) holder)).setOnClickListener(v -> onCardClicked(card, v));
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {

    }


    /**
     * Looks up the card's child views once per inflated row; the static getters return these
     * fields so binding code can reach them.
     */
    public class CardViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public ImageView cover;
        public TextView descView;
        public TextView titleView;
        public View focusView;

        public ImageView badgeView;
        public ConstraintLayout container;

        public CardViewHolder(View v) {
            super(v);
            this.container = v.findViewById(R.id.rootLayout);
            this.cover = v.findViewById(R.id.iv_icon);
            this.descView = v.findViewById(R.id.tv_home_name);
            this.titleView = v.findViewById(R.id.tv_home_desc);
            this.focusView = v.findViewById(R.id.focus_view);
            this.badgeView = v.findViewById(R.id.iv_card_xl);
        }

        public static View getFocusView(CardViewHolder holder) {
            return holder.focusView;
        }

        public static ImageView getCover(CardViewHolder holder) {
            return holder.cover;
        }

        public static TextView getDescView(CardViewHolder holder) {
            return holder.descView;
        }

        public static TextView getTitleView(CardViewHolder holder) {
            return holder.titleView;
        }


        public static ImageView getBadgeView(CardViewHolder holder) {
            return holder.badgeView;
        }
    }

    /**
     * 总的来说 onCreateViewHolder 方法负责创建 ViewHolder
     *
     */
    @Override
    public  CardViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context comes from the first parent only; later parents reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // parent, while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_list, parent, false);
        return new CardViewHolder(view);
    }


}
