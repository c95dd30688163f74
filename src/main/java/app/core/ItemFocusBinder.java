/*
 * Adds focus, click, touch and D-pad key handling to each item view as the adapter attaches it,
 * and reports these events to listeners stored in the binder. onViewAttached installs the view
 * listeners and wraps any existing focus listener in a ChainedFocusListener, which onViewRecycled
 * unwraps again. Attached holders are kept in a list that findHolderAtPosition scans. Key handling
 * follows one of two paths chosen at attach time: row and column arithmetic driven by spanCount
 * when the parent is a VerticalGridView, otherwise FocusFinder searches. Each overridden adapter
 * callback calls super first and then passes the same call to forwardListener when one is set.
 */
package app.core;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemFocusBinder extends BridgeAdapter.AdapterListener {
    private ItemKeyListener keyListener;
    private ItemClickListener clickListener;
    private ItemClickListener touchListener;
    private ItemLongClickListener longClickListener;
    private ItemFocusListener focusListener;
    /**
     * Receives onFocusEscape when D-pad movement would leave the list; the direction code passed
     * is 0 for left, 1 for up, 2 for right and 3 for down.
     */
    private FocusAware keyNavListener;
    /**
     * Number of columns used by the grid key navigation; at zero or below that arithmetic is
     * skipped, so grid arrow keys are returned unhandled.
     */
    private int spanCount = 1;
    /**
     * Holders are added on attach and removed on detach or recycle, so findHolderAtPosition only
     * sees attached, unrecycled holders.
     */
    private List<BridgeAdapter.WrapperViewHolder> attachedHolders = new ArrayList<BridgeAdapter.WrapperViewHolder>();
    /**
     * Optional second listener that receives each adapter callback after super has run.
     */
    private BridgeAdapter.AdapterListener forwardListener;

    /**
     * Defaults to one column, so in a grid each row holds one item and every left or right press
     * escapes, since any position modulo 1 is 0.
     */
    public ItemFocusBinder() { this(1); }
    public ItemFocusBinder(int spanCount) {
        this.spanCount = spanCount;
    }
 
    // Forward adapter listener methods
    @Override
    public void onBindViewHolder(BaseRecyclerAdapter adapter, int position) {
        super.onBindViewHolder(adapter, position);
        if (forwardListener != null) forwardListener.onBindViewHolder(adapter, position);
    }

    @Override
    public void onViewDetached(BridgeAdapter.WrapperViewHolder holder) {
        super.onViewDetached(holder);
        // Dropping the holder here keeps findHolderAtPosition from returning a view that is no
        // longer attached.
        attachedHolders.remove(holder);
        if (forwardListener != null) forwardListener.onViewDetached(holder);
    }

    @Override
    public void onViewAttached(final BridgeAdapter.WrapperViewHolder holder) {
        super.onViewAttached(holder);
        attachedHolders.add(holder);

        final View itemView = holder.getViewHolder().view;
        // Items only take focus (also in touch mode) when focus navigation is enabled
        if (FocusSettings.getInstance().isFocusEnabled()) {
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
        } else {
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);
        }
        // Views are made clickable whatever the focus setting, so the click listener below can
        // still fire when items cannot take focus.
        itemView.setClickable(true);

        // Touch Events
        itemView.setOnTouchListener(new View.OnTouchListener() {
            // Press coordinates are held per view listener, so each release is compared with the
            // press on the same item.
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                // A release close to the press position counts as a tap
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - event.getX()) < 50 && Math.abs(downY - event.getY()) < 50) {
                    // The tolerance is 50 pixels on each axis: a press at (100, 100) released at
                    // (140, 120) counts as a tap, while one released at (160, 100) does not.
                    if (getTouchListener() != null)
                        getTouchListener().onItemClicked(getParentView(holder), holder.getPosition(), holder.getViewHolder(), holder.getItem());
                }
                return false; // Return false to not consume the event
            }
        });

        // Long Click Events
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (getLongClickListener() != null) {
                }
                return false;
            }
        });

        // Click Events
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the click arrives rather than captured at
                // attach, so it reflects the holder's binding at that moment.
                if (getClickListener() != null)
                    getClickListener().onItemClicked(getParentView(holder), holder.getPosition(), holder.getViewHolder(), holder.getItem());
            }
        });

        // Focus Changed
        View.OnFocusChangeListener previousFocusListener = itemView.getOnFocusChangeListener();
        // Unwrapping a ChainedFocusListener left by an earlier attach keeps wrappers from nesting
        // when the same view is attached again, so the underlying listener runs once per focus
        // change.
        if (previousFocusListener instanceof ChainedFocusListener)
            previousFocusListener = ((ChainedFocusListener) previousFocusListener).getWrapped();
        // The binder's focus listener runs before the wrapped one, and both receive the same view
        // and focus flag.
        itemView.setOnFocusChangeListener(new ChainedFocusListener(previousFocusListener) {
            @Override
            public void onFocusChange(View v, boolean focused) {
                if (getFocusListener() != null) {
                    getFocusListener().onItemFocusChanged(getParentView(holder), holder.getViewHolder(), holder.getItem(), holder.getPosition(), focused);
                }
                super.onFocusChange(v, focused); // Call wrapped listener
            }
        });

        // Key Events
        // Key Strokes
        View view = itemView.getParent() instanceof VerticalGridView ? (VerticalGridView)itemView.getParent() : null;
        // The parent is checked once at attach, so the key path chosen here stays with the view
        // until it is attached again.
        if (view != null) {
            // Directional Arrows
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = holder.getPosition();
                    // A key listener that returns true consumes the key and skips all navigation
                    // below.
                    if (getKeyListener() != null) {
                        boolean handled = getKeyListener().onItemKey(getParentView(holder), position, event, keyCode, holder.getViewHolder(), holder.getItem());
                        if (handled) return true;
                    }

                    ViewParent parent = holder.itemView.getParent();
                    // Only key-down events navigate, so key-up events fall through to return
                    // false; the parent is fetched again here instead of reusing the one checked
                    // at attach.
                    if (getKeyNavListener() != null && event.getAction() == KeyEvent.ACTION_DOWN && parent instanceof VerticalGridView) {
                        VerticalGridView grid = (VerticalGridView)parent;
                        int nCols = ItemFocusBinder.this.getSpanCount();
                        int nCount = grid.getLayoutManager().getItemCount();
                        int newPos = 0;
                        if (nCols > 0) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    // Size of the last row
                                    int lastPos = nCount % nCols;
                                    // With 10 items in 4 columns the remainder 2 is the last row's
                                    // size, so positions 8 and 9 escape downward; with 8 items the
                                    // remainder is 0 and the full width 4 is used, so 4 to 7
                                    // escape; with 3 items all three escape.
                                    lastPos = lastPos > 0 ? lastPos : nCount > nCols ? nCols : nCount;
                                    if (position >= nCount - (lastPos)) {
                                        ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 3);
                                        return true;
                                    }
                                    // Moves one row down, clamped to the last item: with 10 items
                                    // in 4 columns, position 4 goes to 8, and position 7, whose
                                    // column is missing from the last row, goes to 9.
                                    newPos = Math.min(position + nCols, nCount - 1);
                                    grid.setSelectedPosition(newPos);
                                    return true;
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    // Any position in the first row escapes upward; any other
                                    // moves back exactly one row, for example from 6 to 2 with 4
                                    // columns.
                                    if (position < nCols) {
                                        ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 1);
                                        return true;
                                    }
                                    newPos = position - nCols;
                                    grid.setSelectedPosition(newPos);
                                    return true;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    // Only the leftmost column escapes; for other columns the
                                    // break leads to return false, leaving the event unconsumed.
                                    if (position % nCols == 0) {
                                        ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 0);
                                        return true;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    // Only the rightmost column escapes: with 4 columns that is
                                    // positions 3, 7 and 11; other presses return false
                                    // unconsumed.
                                    if ((position + 1) % nCols == 0) {
                                        ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 2);
                                        return true;
                                    }
                                    break;
                            }
                        }
                    }
                    // Reached for keys the switch does not handle, for key-up events, for left or
                    // right presses away from the edge, and when there is no navigation listener,
                    // no grid parent or a column count of zero or less.
                    return false;
                }
            });
        } else {
            // Directional Arrows
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = holder.getPosition();
                    if (getKeyListener() != null) {
                        boolean handled = getKeyListener().onItemKey(getParentView(holder), position, event, keyCode, holder.getViewHolder(), holder.getItem());
                        if (handled) return true;
                    }

                    // On key down, move focus to the next item in that direction;
                    // if there is none, let the navigation listener handle the escape
                    boolean isUp = event.getAction() == KeyEvent.ACTION_DOWN;
                    // isUp holds true on key down, so each arrow acts once per press, and the
                    // matching key-up reaches break and returns false.
                    View nextFocused;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (isUp) {
                                // FocusFinder searches the focusable views inside the item's
                                // direct parent, cast to RecyclerView, starting from this item.
                                // When nothing lies in that direction the press escapes with code
                                // 1, and it is consumed even when no navigation listener is set.
                                nextFocused = FocusFinder.getInstance().findNextFocus((RecyclerView) v.getParent(), v, View.FOCUS_UP);
                                if (nextFocused != null)
                                    nextFocused.requestFocus();
                                else if (ItemFocusBinder.this.getKeyNavListener() != null)
                                    ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 1);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (isUp) {
                                nextFocused = FocusFinder.getInstance().findNextFocus((RecyclerView) v.getParent(), v, View.FOCUS_DOWN);
                                if (nextFocused != null)
                                    nextFocused.requestFocus();
                                else if (ItemFocusBinder.this.getKeyNavListener() != null)
                                    ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 3);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (isUp) {
                                nextFocused = FocusFinder.getInstance().findNextFocus((RecyclerView) v.getParent(), v, View.FOCUS_LEFT);
                                if (nextFocused != null)
                                    nextFocused.requestFocus();
                                else if (ItemFocusBinder.this.getKeyNavListener() != null)
                                    ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 0);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (isUp) {
                                nextFocused = FocusFinder.getInstance().findNextFocus((RecyclerView) v.getParent(), v, View.FOCUS_RIGHT);
                                if (nextFocused != null)
                                    nextFocused.requestFocus();
                                else if (ItemFocusBinder.this.getKeyNavListener() != null)
                                    ItemFocusBinder.this.getKeyNavListener().onFocusEscape(ItemFocusBinder.this.getParentView(holder), holder.getViewHolder(), 2);
                                return true;
                            }
                            break;
                    }
                    // Reached for non-arrow keys and for key-up events of the four arrows.
                    return false;
                }
            });
        }
        // Forwarded last, so the forward listener sees the view with all of the binder's listeners
        // already installed.
        if (forwardListener != null) forwardListener.onViewAttached(holder);
    }

    @Override
    public void onItemSelected(BridgeAdapter.WrapperViewHolder holder) {
        super.onItemSelected(holder);
        if (forwardListener != null) forwardListener.onItemSelected(holder);
    }

    @Override
    public void onItemDeselected(BridgeAdapter.WrapperViewHolder holder) {
        super.onItemDeselected(holder);
        if (forwardListener != null) forwardListener.onItemDeselected(holder);
    }

    @Override
    public void onViewRecycled(BridgeAdapter.WrapperViewHolder holder) {
        super.onViewRecycled(holder);

        // Reset focus listener
        View view = holder.getViewHolder().view;
        // Restoring the wrapped listener undoes the chaining done in onViewAttached, returning the
        // view to the focus listener that was wrapped at attach time.
        View.OnFocusChangeListener listener = view.getOnFocusChangeListener();
        if (listener instanceof ChainedFocusListener) {
            view.setOnFocusChangeListener(((ChainedFocusListener) listener).getWrapped());
        }

        // Forward to listener
        if (forwardListener != null) forwardListener.onViewRecycled(holder);

        // Reset focus binding holders
        attachedHolders.remove(holder);
    }

    public ItemKeyListener getKeyListener() { return keyListener; }
    public ItemClickListener getTouchListener() { return touchListener; }
    public ItemClickListener getClickListener() { return clickListener; }
    public ItemLongClickListener getLongClickListener() { return longClickListener; }
    public ItemFocusListener getFocusListener() { return focusListener; }
    public FocusAware getKeyNavListener() { return keyNavListener; }
    public int getSpanCount() { return spanCount; }

    public static View getParentView(BridgeAdapter.WrapperViewHolder holder) {
        // Returns the item's parent cast to View, which is the list or grid holding it; a null
        // holder gives null, and so does an item whose parent is null.
        return holder != null ? (View)holder.itemView.getParent() : null;
    }

    public BaseRecyclerAdapter.ViewHolder findHolderAtPosition(int position) {
        // Linear scan that returns the inner view holder of the first attached holder whose
        // position matches, or null when none does; detached and recycled holders have been
        // removed and so never match.
        if (attachedHolders != null && attachedHolders.size() > 0)
            for (BridgeAdapter.WrapperViewHolder h : attachedHolders)
                if (h != null && h.getPosition() == position)
                    return h.getViewHolder();
        return null;
    }

    public void setKeyListener(ItemKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFocusListener(ItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setKeyNavListener(FocusAware keyNavListener) {
        this.keyNavListener = keyNavListener;
    }

    /**
     * A focus change listener that wraps a previously set listener so it keeps receiving
     * focus changes; the wrapped listener can be restored when the view is recycled.
     */
    public static class ChainedFocusListener implements View.OnFocusChangeListener {
        /**
         * The listener that was on the view before wrapping; it may be null, in which case focus
         * changes are not passed on.
         */
        private final View.OnFocusChangeListener wrapped;
        public ChainedFocusListener(View.OnFocusChangeListener wrapped) {
            this.wrapped = wrapped;
        }
        public View.OnFocusChangeListener getWrapped() {
            return wrapped;
        }
        /**
         * The anonymous subclass in onViewAttached reaches this through super after reporting to
         * the binder's own focus listener.
         */
        @Override public void onFocusChange(View v, boolean focused) {
            if (wrapped != null) {
                wrapped.onFocusChange(v, focused);
            }
        }
    }
}
