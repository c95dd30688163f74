/*
 * Presents rows of cards, turning each NormalVodType item into a CardRowHolder whose horizontal
 * grid gets a new card adapter. Binding sets the grid's spacing and alignment, then populateCards
 * fills an ObjectAdapter of CardPresenter items wrapped in an ItemBridgeAdapter. That adapter's
 * focus listener highlights a card's title, and its click listener passes the card to
 * clickListener and records a "vod_click" event. setListeners must be called before holders are
 * created, because each holder gives boardListener to its grid in its constructor.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.event.NormalVodType;
import com.tv.overseas.hltv.common.rv.UtvHorizontalGridView1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodRowPresenter extends BaseRecyclerAdapter {


    /**
     * If nothing assigned it, this is taken from the first parent in onCreateViewHolder; binding
     * reads dimensions through it.
     */
    public Context context;
    public BoardListener boardListener;
    public VodClickListener clickListener;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

        if (o instanceof NormalVodType) {
            // This cast holds because onCreateViewHolder only ever returns CardRowHolder.
            CardRowHolder itemRowHolder = (CardRowHolder) viewHolder;
            NormalVodType cardInfoRow = (NormalVodType) o;
            // Overwritten on every bind, so the shared gridView field refers only to the most
            // recently bound row's grid.
            gridView = itemRowHolder.gridView;
            gridView.setHorizontalSpacing((int)context.getResources().getDimension(R.dimen.p_20));
            // The tab name, group name and group index passed here reach the click analytics
            // properties.
            itemRowHolder.bindCards(itemRowHolder, cardInfoRow.getCardList(), cardInfoRow.getTabName(), cardInfoRow.getGroupName(), cardInfoRow.getGroupIndex());
            // For example, a row of 8 cards gets window alignment 1, while a row of 7 skips this
            // call.
            if (cardInfoRow.getCardList().size() >= 8) {
                gridView.setWindowAlignment(1);
            }
            gridView.setWindowAlignmentOffsetPercent(0);
            gridView.setWindowAlignmentOffset(LayoutMetrics.getEdgePadding());
            gridView.setItemAlignmentOffsetPercent(0);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {


        // Whichever parent is seen first supplies the context, and it is kept for all later
        // inflations.
        if (context == null) {
            context = viewGroup.getContext();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_row_card, viewGroup, false);
        CardRowHolder cardRowHolder = new CardRowHolder(view);
        return cardRowHolder;
    }

    public UtvHorizontalGridView1 gridView;

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }


    /**
     * boardListener is read only when a holder is constructed, so it reaches only grids created
     * after this call; clickListener is read at each click.
     */
    public void setListeners(BoardListener listener, VodClickListener clickListener) {
        this.boardListener = listener;
        this.clickListener = clickListener;
    }

    public class CardRowHolder extends ViewHolder {

        public UtvHorizontalGridView1 gridView;

        @SuppressLint("RestrictedApi")
        public CardRowHolder(View view) {
            super(view);
            this.gridView = view.findViewById(R.id.grid);
            gridView.setBoardListener(boardListener);
        }


        public final void populateCards(
                final List<Card> cardList, final String tabName, final String groupName, int groupIndex) {

            // An empty or null list clears the grid's adapter and returns before a new one is built.
            if (cardList == null || cardList.size() == 0) {
                gridView.setAdapter(null);
                return;
            }

            // A new adapter is built on every bind, and setAdapter replaces the grid's previous
            // one.
            final ObjectAdapter cardAdapter = new ObjectAdapter(new CardPresenter());
            ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(cardAdapter) {
                @Override
                public ItemFocusListener createFocusListener() {
                    return new ItemFocusListener() {
                        @Override
                        public void onFocusChanged(View view, BaseRecyclerAdapter.ViewHolder viewHolder, Object o, boolean hasFocus, int i) {
                            // Null holders and holders other than card holders are ignored.
                            if(viewHolder == null){
                                return;
                            }
                            if(viewHolder instanceof CardPresenter.CardViewHolder){
                                CardPresenter.CardViewHolder holder =
                                        (CardPresenter.CardViewHolder)viewHolder;
                                // The title's selected state and its highlight both follow
                                // hasFocus.
                                holder.titleView.setSelected(hasFocus);
                                if(hasFocus){
                                    FocusHighlighter.highlight(holder.titleView, true);
                                }else{
                                    FocusHighlighter.highlight(holder.titleView, false);
                                }
                            }
                        }
                    };
                }

                @Override
                public ItemClickListener createClickListener() {
                    return new ItemClickListener() {
                        @Override
                        public void onItemClicked(View view, BaseRecyclerAdapter.ViewHolder holder, Object item) {

                            // Without a clickListener, neither the forward nor the analytics event
                            // happens; non-Card items are ignored.
                            if (clickListener != null) {
                                if (item instanceof Card) {
                                    Card card = (Card) item;
                                    clickListener.onVodClick(card);
                                    // tabName is sent under both "tab_name" and "t_tag", "p_tag"
                                    // is always an empty string, and "group_order" is the row
                                    // index given at bind.
                                    Map<String, Object> props = new HashMap<>();
                                    props.put("group_name", groupName);
                                    props.put("content_name", card.getName());
                                    props.put("tab_name", tabName);
                                    props.put("t_tag", tabName);
                                    props.put("c_tag", card.getCountStr());
                                    props.put("p_tag", "");
                                    props.put("group_order", groupIndex);
                                    Analytics.track("vod_click", props);
                                }

                            }
                        }
                    };
                }
            };
            // The adapter is attached before the cards are added at index 0, so the grid receives
            // them through the attached adapter.
            gridView.setAdapter(itemBridgeAdapter);
            cardAdapter.addItems(0, cardList);
            // Left edge padding applies only while the first card is selected; for example, moving
            // from card 0 to card 1 drops the padding to zero.
            gridView.setOnChildViewHolderSelectedListener(new ChildSelectListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    Logger.log("HeaderPresent", "position:" + position);
                    if (position == 0) {
                        gridView.setPadding(LayoutMetrics.getEdgePadding(), 0, 0, 0);
                    } else {
                        gridView.setPadding(0, 0, 0, 0);
                    }
                }
            });
        }

        /**
         * Forwards to populateCards on the holder argument rather than on this holder.
         */
        public void bindCards(
                CardRowHolder holder, List<Card> cardList, String tabName, String groupName, int groupIndex) {
            holder.populateCards(cardList, tabName, groupName, groupIndex);
        }


    }


}
