package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tv.overseas.hltv.common.model.pagedata.SetBean;
import com.tv.overseas.hltv.search.R;

import java.util.Arrays;

/**
 * A row of text tabs, one per item (its toString()). The tab at the selected index keeps a colour
 * of its own while focus is elsewhere.
 */
public class TabAdapter extends BaseRecyclerAdapter {
    public int selectedIndex = 0;
    /** The main menu (the Context constructor): its rows show only while the menu is open. */
    public boolean isMenu;
    public boolean focusVisible = true;

    public TabAdapter() {
    }

    /**
     * The main menu's five tabs; each SetBean's id is the tab index it opens and equals its row.
     */
    public TabAdapter(Context context) {
        isMenu = true;
        setItems(Arrays.asList(new SetBean(0, "电影"), new SetBean(1, "搜索"), new SetBean(2, "首页"),
                new SetBean(3, "直播"), new SetBean(4, "体育")));
    }

    public int getCount() {
        return getItemCount();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setItemFocusListener(OnItemFocusListener listener) {
        setOnItemFocusListener(listener);
    }

    public void setKeyListener(FocusAware listener) {
        setOnBorderListener(listener);
    }

    /** While false the rows are drawn invisible (the main menu while it is closed). */
    public void setFocusVisible(boolean visible) {
        focusVisible = visible;
        notifyDataSetChanged();
    }

    /** Draws one tab as focused (on the highlight), selected or plain. */
    public void updateItem(ViewHolder holder, boolean selected, boolean focused, Object item, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setBackgroundResource(focused ? R.drawable.bg_menu_selected : android.R.color.transparent);
        tab.setTextColor(ContextCompat.getColor(holder.mContext,
                focused ? R.color.black_85 : selected ? R.color.color_6BC97C : R.color.white_80));
    }

    @Override
    public void bindItem(ViewHolder holder, Object item) {
        holder.itemView.setVisibility(focusVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(isMenu ? R.layout.item_main_tab : R.layout.item_explore_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView tab = (TextView) holder.itemView;
        tab.setText(String.valueOf(getItems().get(position)));
        tab.setTextColor(ContextCompat.getColor(holder.mContext,
                position == selectedIndex ? R.color.color_6BC97C : R.color.white_80));
    }
}
