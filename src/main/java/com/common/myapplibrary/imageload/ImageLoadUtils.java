/*
 * Loads an image URL into an ImageView through Glide, tied to the given context, in three forms:
 * plain, with optional placeholder and error drawables, or cropped to a circle. The overload with
 * only a placeholder passes 0 as the error id to the full overload, so it sets no error image.
 */
package com.common.myapplibrary.imageload;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 * A placeholder or error id of 0 means none is set.
 */
public class ImageLoadUtils {

    public static void showImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImageView(Context context, @DrawableRes int placeholder, String url, ImageView imageView) {
        showImageView(context, placeholder, 0, url, imageView);
    }

    /**
     * The placeholder shows while loading, the error image when the load fails (Glide falls back
     * to the placeholder when there is no error image).
     */
    public static void showImageView(Context context, @DrawableRes int placeholder, @DrawableRes int error, String url, ImageView imageView) {
        // Options start empty, and each setter returns the options to use, so the result is
        // reassigned each time.
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void showImageViewCircle(Context context, String url, ImageView imageView) {
        // The circle crop is the only option here, so no placeholder or error image applies.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
