package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * The top of a VOD page that has no banners: a small space above its first row.
 */
public class HeaderEmptyPresenter extends BaseRecyclerAdapter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View space = new View(parent.getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenScaler.getDefault().scaleHeight(20)));
        return new ViewHolder(space);
    }
}
