/*
 * Inserts the items of a ClipData into the Editable text of the receiving TextView. Method a turns
 * each item into text with ItemCoercer, replaces the current selection with the first non-null
 * result and appends each later one after a newline. It returns null once the items are inserted.
 * replaceSelection and ItemCoercer are also usable as static helpers.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ClipTextReceiver implements ku1 {

    public static CharSequence coerceItem(Context context, ClipData.Item item, int flags) {
        return ItemCoercer.apply(context, item, flags);
    }

    /**
     * Selection bounds can come in either order or be -1, so the smaller and larger are clamped to
     * 0. With start 7 and end 3, the cursor is first moved to 7 and the range 3..7 is then
     * replaced.
     */
    public static void replaceSelection(Editable editable, CharSequence charSequence) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        int min = Math.max(0, Math.min(start, end));
        int max = Math.max(0, Math.max(start, end));
        Selection.setSelection(editable, max);
        editable.replace(min, max, charSequence);
    }

    @Override
    public rr a(View view, rr contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            new StringBuilder().append("onReceive: ").append(contentInfoCompat);
        }
        // Content from source 2 is handed back unhandled
        if (contentInfoCompat.d() == 2) {
            return contentInfoCompat;
        }
        ClipData clip = contentInfoCompat.b();
        int flags = contentInfoCompat.c();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean insertedAny = false;
        // Items that coerce to null are skipped. For items "a", null, "b", the selection becomes
        // "a" and "\nb" is inserted at the selection end.
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence charSequence = coerceItem(context, itemAt, flags);
            if (charSequence != null) {
                if (!insertedAny) {
                    replaceSelection(editable, charSequence);
                    insertedAny = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), charSequence);
                }
            }
        }
        return null;
    }

    public static final class ItemCoercer {
        public static CharSequence apply(Context context, ClipData.Item item, int flags) {
            // Flag bit 1 asks for plain text without styling
            if ((flags & 1) == 0) {
                return item.coerceToStyledText(context);
            }
            CharSequence coerceToText = item.coerceToText(context);
            // A Spanned result is flattened with toString, which drops its spans.
            return coerceToText instanceof Spanned ? ((Spanned) coerceToText).toString() : coerceToText;
        }
    }
}
