package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "back to top" button below the rows of a long VOD page; OK on it reaches the page with the
 * FooterFindType item, which scrolls back to the first row.
 */
public class FooterFindPresenter extends BaseRecyclerAdapter {
    public FocusHandler focusHandler;
    public VodPageFragment fragment;

    public void setup(FocusHandler focusHandler, VodPageFragment fragment) {
        this.focusHandler = focusHandler;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_footer_find, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        View button = holder.view.findViewById(R.id.btn_back_top);
        button.setOnClickListener(v -> fragment.onItemClick(item));
        button.setOnKeyListener((v, keyCode, event) -> {
            // Left leaves the page like the left edge of a row does.
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN
                    && keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT && focusHandler != null) {
                focusHandler.handleFocus(View.FOCUS_LEFT, v);
                return true;
            }
            return false;
        });
    }
}
