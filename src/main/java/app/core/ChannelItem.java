package app.core;

/**
 * One entry of a settings row or of the stream-line list: its name, whether it is the current
 * (checked) entry, and whether it is the favourite toggle rather than a plain title.
 */
public class ChannelItem {
    public final String name;
    public boolean checked;
    public boolean fav;

    public ChannelItem(String name) {
        this.name = name;
    }

    public ChannelItem(String name, boolean checked, boolean fav) {
        this.name = name;
        this.checked = checked;
        this.fav = fav;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The stream-line list marks its current line with this; it is the checked flag.
     */
    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isFav() {
        return fav;
    }

    public boolean isFavoriteEntry() {
        return fav;
    }
}
