/*
 * Each overload ends in one Glide request, with(context).load(source).into(view), some with a
 * transform applied. Overloads taking only an ImageView use its own context, and loadUrl and
 * loadImage with three arguments just call load. The rounded-corner overloads get their options
 * from roundedCorners; loadImage, loadRoundImage and loadPlaceholder with corner flags forward to
 * loadUrl or loadResource, so all of them give the same center-crop with per-corner radius.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews through Glide: from a url, a drawable resource or a Drawable,
 * as they are, cropped to a circle, or center-cropped with chosen corners rounded.
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * The view's own context is used for Glide.with, so callers need no separate Context.
     */
    public static void load(ImageView imageView, String url) {
        load(imageView.getContext(), url, imageView);
    }

    public static void load(ImageView imageView, int resId) {
        load(imageView.getContext(), resId, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    /**
     * Cropped to a circle, as for avatars.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Center-cropped, with a corner of the given radius (px) where its flag is set: top left,
     * top right, bottom right, bottom left.
     */
    public static void loadUrl(ImageView imageView, String url, int radius, boolean topLeft,
                               boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Glide.with(imageView.getContext()).load(url)
                .apply(roundedCorners(radius, topLeft, topRight, bottomRight, bottomLeft))
                .into(imageView);
    }

    public static void loadResource(ImageView imageView, int resId, int radius, boolean topLeft,
                                    boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Glide.with(imageView.getContext()).load(resId)
                .apply(roundedCorners(radius, topLeft, topRight, bottomRight, bottomLeft))
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int radius, boolean topLeft,
                                 boolean topRight, boolean bottomRight, boolean bottomLeft) {
        loadUrl(imageView, url, radius, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static void loadRoundImage(ImageView imageView, String url, int radius, boolean topLeft,
                                      boolean topRight, boolean bottomRight, boolean bottomLeft) {
        // Unlike the three-argument loadRoundImage, this one does no circle crop: it forwards to
        // the rounded-corner loadUrl.
        loadUrl(imageView, url, radius, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static void loadPlaceholder(ImageView imageView, int resId, int radius, boolean topLeft,
                                       boolean topRight, boolean bottomRight, boolean bottomLeft) {
        // Loads the given resource itself as the image, with the same crop and corners as
        // loadResource.
        loadResource(imageView, resId, radius, topLeft, topRight, bottomRight, bottomLeft);
    }

    private static RequestOptions roundedCorners(int radius, boolean topLeft, boolean topRight,
                                                 boolean bottomRight, boolean bottomLeft) {
        // The flags pick which corners get the radius: radius 12 with only topLeft and topRight
        // set gives corners 12, 12, 0, 0, rounding just the top edge.
        GranularRoundedCorners corners = new GranularRoundedCorners(topLeft ? radius : 0,
                topRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0);
        // MultiTransformation applies in order, so the bitmap is center-cropped first and its
        // corners rounded after; rounding first could have those corners cropped away.
        return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), corners));
    }
}
