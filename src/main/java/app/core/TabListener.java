package app.core;

/**
 * Told when a tab of the main menu is clicked: the list position, its holder and the tab's SetBean.
 */
public interface TabListener extends OnItemClickListener {
}
