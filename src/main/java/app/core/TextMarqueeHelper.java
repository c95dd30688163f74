/*
 * Switches a TextView between marquee scrolling and end ellipsis; a repeat limit of -1 keeps the
 * marquee repeating indefinitely.
 */
package app.core;

import android.text.TextUtils;
import android.widget.TextView;

public class TextMarqueeHelper {
  public static void setMarqueeEnabled(TextView textView, boolean isMarqueeEnabled) {
    textView.setEllipsize(isMarqueeEnabled ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    textView.setMarqueeRepeatLimit(-1);
  }
}
