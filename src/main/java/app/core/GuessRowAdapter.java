/*
 * Binds a HomeGuessType into a row of three horizontal grids, four cards per grid, so at most
 * twelve cards are shown. bindViewHolder sets up spacing and alignment, chooses which grids are
 * visible from the card count and calls bindCards once per visible grid. bindCards wraps the cards
 * in CardListAdapter, ObjectAdapter and an ItemBridgeAdapter, whose clicks reach the
 * VodClickListener. It also pads the grid on the left while the first card is selected. The board
 * listener is read when a holder is created, and the click listener when cards are bound or
 * clicked.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.common.bean.Card;
import com.tv.overseas.hltv.common.rv.UtvHorizontalGridView1;
import com.tv.overseas.hltv.entity.HomeGuessType;

import java.util.ArrayList;
import java.util.List;

public class GuessRowAdapter extends BaseRecyclerAdapter {
    public BoardListener boardListener;
    public Context context;
    /**
     * Overwritten on each bind, so these fields point at the grids of the holder bound most
     * recently.
     */
    public UtvHorizontalGridView1 firstGrid;
    public UtvHorizontalGridView1 secondGrid;
    public UtvHorizontalGridView1 thirdGrid;
    public VodClickListener listener;

    /**
     * Static accessors let the holder and the anonymous adapters read the current listeners at
     * call time.
     */
    public static BoardListener getBoardListener(GuessRowAdapter guessRowAdapter) {
        return guessRowAdapter.boardListener;
    }

    public static VodClickListener getListener(GuessRowAdapter guessRowAdapter) {
        return guessRowAdapter.listener;
    }

    /**
     * Nothing is released on recycling, so grid adapters stay attached until a later bind replaces
     * them.
     */
    @Override
    public void onViewRecycled(BaseRecyclerAdapter.ViewHolder holder) {
    }

    @Override
    public GuessViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context is captured from the first parent seen. bindViewHolder uses it for dimension
        // lookups, so it relies on a holder having been created first.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.vod_item_guess_row, parent, false);
        return new GuessViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, Object data) {
        // Data of any other type is ignored and leaves the holder as it was.
        if (data instanceof HomeGuessType) {
            GuessViewHolder holder = (GuessViewHolder) viewHolder;
            HomeGuessType guessType = (HomeGuessType) data;
            // Every bind applies the same p_30 spacing, zero percentages and LayoutMetrics
            // alignment offset to all three grids.
            this.firstGrid = holder.firstGrid;
            this.firstGrid.setHorizontalSpacing((int) this.context.getResources().getDimension(R.dimen.p_30));
            this.firstGrid.setWindowAlignmentOffsetPercent(0.0f);
            this.firstGrid.setWindowAlignmentOffset(LayoutMetrics.getAlignmentOffset());
            this.firstGrid.setItemAlignmentOffsetPercent(0.0f);
            this.secondGrid = holder.secondGrid;
            this.secondGrid.setHorizontalSpacing((int) this.context.getResources().getDimension(R.dimen.p_30));
            this.secondGrid.setWindowAlignmentOffsetPercent(0.0f);
            this.secondGrid.setWindowAlignmentOffset(LayoutMetrics.getAlignmentOffset());
            this.secondGrid.setItemAlignmentOffsetPercent(0.0f);
            this.thirdGrid = holder.thirdGrid;
            this.thirdGrid.setHorizontalSpacing((int) this.context.getResources().getDimension(R.dimen.p_30));
            this.thirdGrid.setWindowAlignmentOffsetPercent(0.0f);
            this.thirdGrid.setWindowAlignmentOffset(LayoutMetrics.getAlignmentOffset());
            this.thirdGrid.setItemAlignmentOffsetPercent(0.0f);
            // The sublists below are views of this copy. An empty list changes neither the
            // visibility nor the adapters.
            List<Card> cards = new ArrayList<>();
            cards.addAll(guessType.getCardList());
            if (!cards.isEmpty()) {
                if (cards.size() <= 4) {
                    // Up to four cards fill only the first row.
                    this.firstGrid.setVisibility(View.VISIBLE);
                    this.secondGrid.setVisibility(View.GONE);
                    this.thirdGrid.setVisibility(View.GONE);
                    holder.bindCards(cards, guessType.getTabName(), guessType.getGroupName(), 1);
                } else if (cards.size() > 4 && cards.size() <= 8) {
                    this.firstGrid.setVisibility(View.VISIBLE);
                    this.secondGrid.setVisibility(View.VISIBLE);
                    this.thirdGrid.setVisibility(View.GONE);
                    holder.bindCards(cards.subList(0, 4), guessType.getTabName(), guessType.getGroupName(), 1);
                    holder.bindCards(cards.subList(4, cards.size()), guessType.getTabName(), guessType.getGroupName(), 2);
                } else {
                    this.firstGrid.setVisibility(View.VISIBLE);
                    this.secondGrid.setVisibility(View.VISIBLE);
                    this.thirdGrid.setVisibility(View.VISIBLE);
                    holder.bindCards(cards.subList(0, 4), guessType.getTabName(), guessType.getGroupName(), 1);
                    holder.bindCards(cards.subList(4, 8), guessType.getTabName(), guessType.getGroupName(), 2);
                    if (cards.size() <= 12) {
                        holder.bindCards(cards.subList(8, cards.size()), guessType.getTabName(), guessType.getGroupName(), 3);
                    } else {
                        holder.bindCards(cards.subList(8, 12), guessType.getTabName(), guessType.getGroupName(), 3);
                    }
                }
            }
        }
    }

    /**
     * The click listener is read again on each bind and click. The board listener reaches only
     * holders created after this call.
     */
    public void setListeners(BoardListener boardListener, VodClickListener listener) {
        this.boardListener = boardListener;
        this.listener = listener;
    }

    public class GuessViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public UtvHorizontalGridView1 firstGrid;
        public UtvHorizontalGridView1 secondGrid;
        public UtvHorizontalGridView1 thirdGrid;

        /**
         * Finds the three grids in the inflated row and gives each one the adapter's board
         * listener as it stands now.
         */
        public GuessViewHolder(View view) {
            super(view);
            this.firstGrid = view.findViewById(R.id.guess_grid_one);
            this.firstGrid.setBoardListener(GuessRowAdapter.getBoardListener(GuessRowAdapter.this));
            this.secondGrid = view.findViewById(R.id.guess_grid_two);
            this.secondGrid.setBoardListener(GuessRowAdapter.getBoardListener(GuessRowAdapter.this));
            this.thirdGrid = view.findViewById(R.id.guess_grid_three);
            this.thirdGrid.setBoardListener(GuessRowAdapter.getBoardListener(GuessRowAdapter.this));
        }

        /**
         * Null or empty lists bind nothing. gridIndex 1, 2 or 3 picks the grid, and any other
         * value builds adapters but attaches none.
         */
        public void bindCards(List<Card> cards, String tabName, String groupName, int gridIndex) {
            if (cards != null && cards.size() != 0) {
                // Receives the listener current at bind time, while the click handler below looks
                // it up again on each click.
                CardListAdapter listAdapter = new CardListAdapter(cards, GuessRowAdapter.getListener(GuessRowAdapter.this), tabName, groupName, 0);
                ObjectAdapter objectAdapter = new ObjectAdapter(listAdapter);
                ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(objectAdapter) {
                    private void onCardClicked(View view, BaseRecyclerAdapter.ViewHolder viewHolder, Object item) {
                        // Clicks on non-Card items, or with no listener set, are dropped.
                        if (GuessRowAdapter.getListener(GuessRowAdapter.this) != null && (item instanceof Card)) {
                            Card card = (Card) item;
                            GuessRowAdapter.getListener(GuessRowAdapter.this).onVodClick(card);
                        }
                    }

                    @Override
                    public ItemBridgeAdapter.ItemClickListener getItemClickListener() {
                        return new ItemBridgeAdapter.ItemClickListener() {
                            @Override
                            public final void onItemClicked(View view, BaseRecyclerAdapter.ViewHolder viewHolder, Object obj) {
                                onCardClicked(view, viewHolder, obj);
                            }
                        };
                    }

                    @Override
                    public ItemBridgeAdapter.ItemFocusListener getItemFocusListener() {
                        // No focus handling is supplied for the cards.
                        return null;
                    }
                };
                if (gridIndex == 1) {
                    this.firstGrid.setAdapter(itemBridgeAdapter);
                    objectAdapter.addAll(0, cards);
                    this.firstGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView rv, RecyclerView.ViewHolder vh, int position, int subposition) {
                            super.onChildViewHolderSelected(rv, vh, position, subposition);
                            // Selecting position 0 pads the grid on the left by the alignment
                            // offset, and any other position removes the padding. Grids two and
                            // three repeat this.
                            if (position == 0) {
                                GuessViewHolder.this.firstGrid.setPadding(LayoutMetrics.getAlignmentOffset(), 0, 0, 0);
                            } else {
                                GuessViewHolder.this.firstGrid.setPadding(0, 0, 0, 0);
                            }
                        }
                    });
                } else if (gridIndex == 2) {
                    this.secondGrid.setAdapter(itemBridgeAdapter);
                    objectAdapter.addAll(0, cards);
                    this.secondGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView rv, RecyclerView.ViewHolder vh, int position, int subposition) {
                            super.onChildViewHolderSelected(rv, vh, position, subposition);
                            if (position == 0) {
                                GuessViewHolder.this.secondGrid.setPadding(LayoutMetrics.getAlignmentOffset(), 0, 0, 0);
                            } else {
                                GuessViewHolder.this.secondGrid.setPadding(0, 0, 0, 0);
                            }
                        }
                    });
                } else if (gridIndex == 3) {
                    this.thirdGrid.setAdapter(itemBridgeAdapter);
                    objectAdapter.addAll(0, cards);
                    this.thirdGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView rv, RecyclerView.ViewHolder vh, int position, int subposition) {
                            super.onChildViewHolderSelected(rv, vh, position, subposition);
                            if (position == 0) {
                                GuessViewHolder.this.thirdGrid.setPadding(LayoutMetrics.getAlignmentOffset(), 0, 0, 0);
                            } else {
                                GuessViewHolder.this.thirdGrid.setPadding(0, 0, 0, 0);
                            }
                        }
                    });
                }
            }
        }
    }
}
