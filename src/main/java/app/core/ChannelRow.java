package app.core;

import java.util.List;

/**
 * A titled row of the live settings dialog. The type says what a click on one of its items changes
 * (ChannelRowPresenter): 0 the stream line, 1 the favourite, 2 the decoder, 3 the picture scale.
 */
public class ChannelRow {
    public final int type;
    public final String title;
    public final List<ChannelItem> items;

    public ChannelRow(int type, String title, List<ChannelItem> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<ChannelItem> getItems() {
        return items;
    }
}
