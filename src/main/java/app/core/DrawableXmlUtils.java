/*
 * Static pass-throughs to platform drawable APIs. They create a drawable from the element the
 * parser is on, read a TypedArray's changing-configuration mask, and inflate an existing drawable
 * from XML with a theme.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableXmlUtils {
    public static Drawable createFromXml(
            Resources resources,
            XmlPullParser parser,
            AttributeSet attrs,
            Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // IOException and XmlPullParserException from the parser propagate unchanged to the
        // caller.
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    public static int getChangingConfigurations(TypedArray attributeFetcher) {
        return attributeFetcher.getChangingConfigurations();
    }

    public static void inflateDrawable(
            Drawable child,
            Resources resources,
            XmlPullParser parser,
            AttributeSet attrs,
            Resources.Theme theme)
            throws IOException, XmlPullParserException {
        child.inflate(resources, parser, attrs, theme);
    }
}
