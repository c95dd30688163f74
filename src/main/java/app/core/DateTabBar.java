/*
 * Styles a row of date tabs, each showing a weekday and a date taken from a ProgramDate. The inner
 * DateAdapter inflates and binds each tab. Binding compares the tab's position with selectedIndex
 * to pick the active or idle look. Three styling methods set the container background, the text
 * colors and the marker visibility, giving the active, focused and idle looks. selectedIndex is
 * shared by binding, focus changes and selectTab; on a change, the old tab is reset to idle before
 * the index moves. initTabs must run before tabs are bound, because it supplies the focus color
 * and background used by the active and focused looks.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralredor.player.R;
import com.tv.overseas.hltv.entity.ProgramDate;

/**
 * Item adapter for the program date tabs.
 */

public class DateTabBar extends BaseItemAdapter {

	/**
	 * Looks up the tab's views once per inflated item_program_date_tab layout; the styling methods
	 * write to these fields directly.
	 */
	public static class DateViewHolder extends BaseRecyclerAdapter.ViewHolder {
		// 周几
		public final TextView weekText;
		// 日期
		public final TextView dateText;
		/**
		 * Marker view; only activateTab makes it visible, and both other looks hide it.
		 */
		public final View indicator;
        /**
         * Only focusTab gives this a background; the active and idle looks clear it to null.
         */
        public final FrameLayout container;

		public DateViewHolder(View view) {
			super(view);

            container=view.findViewById(R.id.container);
			weekText = view.findViewById(R.id.week);
			dateText = view.findViewById(R.id.date);
			indicator = view.findViewById(R.id.marker);
		}
	}

	public class DateAdapter extends BaseRecyclerAdapter {

		@Override
		public void onBindViewHolder(ViewHolder holder, Object item) {
			// Holders or items of any other type are skipped, so the view keeps whatever it showed
			// before.
			if (!(holder instanceof DateViewHolder)
					|| !(item instanceof ProgramDate)) {
				return;
			}

			DateViewHolder tabHolder = (DateViewHolder) holder;
			ProgramDate tabItem = (ProgramDate) item;
			tabHolder.weekText.setText(tabItem.getWeekStr());
			tabHolder.dateText.setText(tabItem.getShowDateStr());
			tabHolder.indicator.setVisibility(View.GONE);

			// For example, with selectedIndex 2, the item that positionOf reports as 2 gets the
			// active look and every other item gets the idle look; binding never applies the
			// focused look.
			if (positionOf(item) == selectedIndex) {
				activateTab(tabHolder);
			} else {
				deactivateTab(tabHolder);
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_program_date_tab, parent, false);
			return new DateViewHolder(view);
		}

		@Override
		public void onUnbindViewHolder(ViewHolder holder) {
		}

	}

	/**
	 * Read once in the constructor: both active colors come from color_1A1A1A and both idle colors
	 * from white_80.
	 */
	public final Context context;
	public final int activeTextColor;
	public final int idleTextColor;
	public final int activeSubTextColor;
	public final int idleSubTextColor;

	/**
	 * Set only by initTabs; until it runs, focusTextColor is 0 and focusBackground is null.
	 */
	public int focusTextColor;
	public Drawable focusBackground;
	public Drawable altBackground;
	/**
	 * Position of the selected tab, read by binding and moved by onTabFocusChanged and selectTab.
	 */
	public int selectedIndex;

	public DateTabBar(Context context) {
		this.context = context;

		Resources res = context.getResources();
		ScreenScaler.getDefault();

		idleTextColor = res.getColor(R.color.white_80);
		activeTextColor = res.getColor(R.color.color_1A1A1A);
		idleSubTextColor = res.getColor(R.color.white_80);
		activeSubTextColor = res.getColor(R.color.color_1A1A1A);
	}

	@Override
	public BaseRecyclerAdapter createAdapter() {
		return new DateAdapter();
	}

	/**
	 * Updates the tab's look when its focus changes and remembers the
	 * focused position.
	 */
	public void onTabFocusChanged(BaseRecyclerAdapter.ViewHolder holder, boolean hasFocus, int position) {
		if (holder instanceof DateViewHolder) {

			DateViewHolder tabHolder = (DateViewHolder) holder;
			if (hasFocus) {
				// For example, with selectedIndex 0 and focus arriving at 3, tab 3 gets the
				// focused look, tab 0 goes idle and selectedIndex becomes 3. If no DateViewHolder
				// is found at the old index, nothing is restyled but the index still moves.
				focusTab(tabHolder);
				if (position != selectedIndex) {
					BaseRecyclerAdapter.ViewHolder oldHolder = getHolderAt(selectedIndex);
					if(oldHolder instanceof DateViewHolder){
						deactivateTab((DateViewHolder)oldHolder);
					}

					selectedIndex = position;
				}
			} else {
				// Losing focus shows the idle look rather than the active one, and selectedIndex
				// stays unchanged.
				deactivateTab(tabHolder);
			}
		}
	}

	/**
	 * Selects item at <code>position</code>.
	 * 
	 * @param position
	 *            Index of the item to select.
	 * @param smooth
	 *            True to show the item as active, false to show it as idle.
	 */
	public void selectTab(int position, boolean smooth) {

		// The target tab is restyled first, then the old selected tab is set idle; when position
		// equals selectedIndex, only the target changes.
		BaseRecyclerAdapter.ViewHolder holder = getHolderAt(position);
		if(holder instanceof DateViewHolder){
			DateViewHolder tabHolder = (DateViewHolder)holder;
			if (smooth) {
				activateTab(tabHolder);
			} else {
				deactivateTab(tabHolder);
			}
		}

		if (position != selectedIndex) {
			BaseRecyclerAdapter.ViewHolder oldHolder = getHolderAt(selectedIndex);
			if(oldHolder instanceof DateViewHolder){
				deactivateTab((DateViewHolder)oldHolder);
			}

			selectedIndex = position;
		}
	}

	/**
	 * Selected-but-unfocused look: no background, focusTextColor on both texts, and the marker
	 * shown.
	 */
	public final void activateTab(DateViewHolder tabHolder) {
		tabHolder.container.setBackground(null);

		tabHolder.weekText.setTypeface(Typeface.DEFAULT);
		tabHolder.weekText.setTextColor(focusTextColor);
		tabHolder.dateText.setTextColor(focusTextColor);
		tabHolder.indicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Focused look: focusBackground behind dark activeTextColor text, with the marker hidden.
	 */
	public final void focusTab(DateViewHolder tabHolder){
		tabHolder.container.setBackground(focusBackground);

		tabHolder.weekText.setTypeface(Typeface.DEFAULT);
		tabHolder.weekText.setTextColor(activeTextColor);
		tabHolder.dateText.setTextColor(activeTextColor);
		tabHolder.indicator.setVisibility(View.GONE);
	}

	/**
	 * switchBg picks shape_date_focus over shape_date_active as the focused background;
	 * defaultIndex becomes the selected tab.
	 */
	public void initTabs(boolean switchBg, int defaultIndex) {
		Resources res = context.getResources();
		focusTextColor = res.getColor(R.color.white);
		this.focusBackground = res.getDrawable(switchBg ? R.drawable.shape_date_focus : R.drawable.shape_date_active);
		this.altBackground = res.getDrawable(R.drawable.shape_date_focus);
		selectedIndex = defaultIndex;
	}

	/**
	 * Idle look: the date line uses idleSubTextColor while the weekday uses idleTextColor.
	 */
	public final void deactivateTab(DateViewHolder tabHolder) {
		tabHolder.container.setBackground(null);

		tabHolder.weekText.setTypeface(Typeface.DEFAULT);
		tabHolder.weekText.setTextColor(idleTextColor);
		tabHolder.dateText.setTextColor(idleSubTextColor);
		tabHolder.indicator.setVisibility(View.GONE);
	}

}
