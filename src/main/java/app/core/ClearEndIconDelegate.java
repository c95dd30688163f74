/*
 * End icon delegate whose clear action calls V(null) on the wrapped layout.
 */
package app.core;

public class ClearEndIconDelegate extends EndIconDelegate {
    public ClearEndIconDelegate(com.google.android.material.textfield.a_2 layout) {
        super(layout);
    }

    @Override
    public void onEndIconClear() {
        this.layout.V(null);
    }
}
