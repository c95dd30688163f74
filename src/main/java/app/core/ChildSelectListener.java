package app.core;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

/**
 * Told when a leanback grid selects another child; override onChildViewHolderSelected.
 */
public abstract class ChildSelectListener extends OnChildViewHolderSelectedListener {
}
