package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Class with helper methods for interacting with {@link TypedArray}s.
 */
public class TypedArrayHelper {

    /**
     * Retrieve a boolean attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default boolean value.
     * @return The boolean value.
     */
    public static boolean getBooleanAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            String attribute,
            int index,
            boolean defaultValue) {
        // Every getter first checks the raw XML attribute. A value supplied only by a style or
        // theme is therefore ignored, and the default is returned.
        if (!hasAttribute(parser, attribute)) {
            return defaultValue;
        }
        return styledAttributes.getBoolean(index, defaultValue);
    }

    /**
     * Retrieve a color attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default color value.
     * @return The color value.
     */
    public static int getColorAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            String attribute,
            int index,
            int defaultValue) {
        if (!hasAttribute(parser, attribute)) {
            return defaultValue;
        }
        return styledAttributes.getColor(index, defaultValue);
    }

    /**
     * Retrieve a {@link ColorStateList} attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param theme            The theme against which attributes should be inflated.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @return The ColorStateList value. May be null.
     */
    public static ColorStateList getColorStateListAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            Resources.Theme theme,
            String attribute,
            int index) {
        if (hasAttribute(parser, attribute)) {
            TypedValue value = new TypedValue();
            styledAttributes.getValue(index, value);
            // TYPE_ATTRIBUTE is an unresolved theme reference, which cannot be turned into a color
            // here.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                throw new UnsupportedOperationException(
                        "Failed to resolve attribute at index " + index + ": " + value);
            }
            // A literal color becomes a single-color list. Anything else is loaded as a color
            // resource by ID, and Resources.ID_NULL is passed when there is no resource ID.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return toColorStateList(value);
            } else {
                return ColorResources.getColorStateList(
                        styledAttributes.getResources(),
                        styledAttributes.getResourceId(index, Resources.ID_NULL),
                        theme);
            }
        }
        return null;
    }

    public static ColorStateList toColorStateList(TypedValue value) {
        // For color types, value.data holds the ARGB int.
        return ColorStateList.valueOf(value.data);
    }

    /**
     * Retrieve a {@link ComplexColor} attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param theme            The theme against which attributes should be inflated.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default ComplexColor value.
     * @return The ComplexColor value.
     */
    public static ComplexColor getComplexColorAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            Resources.Theme theme,
            String attribute,
            int index,
            int defaultValue) {
        if (hasAttribute(parser, attribute)) {
            TypedValue value = new TypedValue();
            styledAttributes.getValue(index, value);
            // Literal colors skip inflation entirely.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ComplexColor.fromColor(value.data);
            } else {
                // Not a plain color; try to inflate it as a ComplexColor
                ComplexColor inflatedComplexColor =
                        ComplexColor.inflate(
                                styledAttributes.getResources(),
                                styledAttributes.getResourceId(index, Resources.ID_NULL),
                                theme);
                // A null from inflate falls through to the default color.
                if (inflatedComplexColor != null) {
                    return inflatedComplexColor;
                }
            }
        }
        // Reached when the attribute is absent or inflation returned null.
        return ComplexColor.fromColor(defaultValue);
    }

    /**
     * Retrieve a float attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default float value.
     * @return The float value.
     */
    public static float getFloatAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            String attribute,
            int index,
            float defaultValue) {
        if (!hasAttribute(parser, attribute)) {
            return defaultValue;
        }
        return styledAttributes.getFloat(index, defaultValue);
    }

    /**
     * Retrieve an int attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default int value.
     * @return The int value.
     */
    public static int getIntAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            String attribute,
            int index,
            int defaultValue) {
        if (!hasAttribute(parser, attribute)) {
            return defaultValue;
        }
        return styledAttributes.getInt(index, defaultValue);
    }

    /**
     * Retrieve a resource ID attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @param defaultValue     The default resource ID value.
     * @return The resource ID value.
     */
    public static int getResourceIdAttribute(
            TypedArray styledAttributes,
            XmlPullParser parser,
            String attribute,
            int index,
            int defaultValue) {
        if (!hasAttribute(parser, attribute)) {
            return defaultValue;
        }
        return styledAttributes.getResourceId(index, defaultValue);
    }

    /**
     * Retrieve a string attribute value.
     *
     * @param styledAttributes The styled attributes.
     * @param parser           The XmlPullParser.
     * @param attribute        The attribute to retrieve.
     * @param index            The index of the attribute to retrieve.
     * @return The string value.
     */
    public static String getStringAttribute(
            TypedArray styledAttributes, XmlPullParser parser, String attribute, int index) {
        if (!hasAttribute(parser, attribute)) {
            return null;
        }
        return styledAttributes.getString(index);
    }

    /**
     * Returns whether an attribute exists.
     *
     * @param parser    The XmlPullParser.
     * @param attribute The attribute to check for existence.
     * @return Boolean indicating if the attribute exists.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attribute) {
        // Only the android namespace counts, so attributes in any other namespace report as
        // absent.
        String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                attribute);
        return value != null;
    }

    /**
     * Returns the set of attributes specified in {@code attrs} retrieved against a theme
     * without applying style and defaults.
     */
    public static TypedArray obtainAttributes(
            Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, theme references stay unresolved. With one, defStyleAttr and
        // defStyleRes are 0, so no default style is applied.
        if (theme == null) {
            return resources.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Attempts to peek at an attribute value retrieved from a TypedArray.
     *
     * @param styledAttributes The styled attributes.
     * @param parser The XmlPullParser.
     * @param attribute The attribute to retrieve.
     * @param index The index of the attribute to retrieve.
     * @return The typed value, or null if the attribute was not specified.
     */
    public static TypedValue peekAttributeValue(
            TypedArray styledAttributes, XmlPullParser parser, String attribute, int index) {
        if (!hasAttribute(parser, attribute)) {
            return null;
        }
        // peekValue can still return null when the index holds no value.
        return styledAttributes.peekValue(index);
    }
}
