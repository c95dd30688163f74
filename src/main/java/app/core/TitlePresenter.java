/*
 * Builds one plain white text view per row title, with its padding and size scaled through
 * ScreenScaler's height scaling, and fills it with the title of a TitleType item.
 */
package app.core;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.overseas.hltv.common.event.TitleType;

/**
 * The title line above a row of a VOD page: the card group's name.
 */
public class TitlePresenter extends BaseRecyclerAdapter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView title = new TextView(parent.getContext());
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The left inset is the shared edge padding, top and bottom are scaled 20 and 10, and
        // there is no right inset.
        title.setPadding(LayoutMetrics.getEdgePadding(), ScreenScaler.getDefault().scaleHeight(20), 0,
                ScreenScaler.getDefault().scaleHeight(10));
        // COMPLEX_UNIT_PX takes the already scaled value as raw pixels, so it is not scaled again
        // as sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.getDefault().scaleHeight(32));
        title.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        return new ViewHolder(title);
    }

    /**
     * An item that is not a TitleType throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        ((TextView) holder.view).setText(((TitleType) item).getTitle());
    }
}
