package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * The empty space closing a VOD page below its last row.
 */
public class FooterPresenter extends BaseRecyclerAdapter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View space = new View(parent.getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenScaler.getDefault().scaleHeight(80)));
        return new ViewHolder(space);
    }
}
