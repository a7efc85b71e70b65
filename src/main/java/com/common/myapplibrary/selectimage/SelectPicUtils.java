/*
 * Wraps PictureSelector to open the image gallery for multi-select or single-select picking, and
 * to clear the selector's cache folders. The inner GlideLoader engine does all thumbnail, preview
 * and GIF loading with Glide. getInstance accepts only an Activity, stores it in a static field
 * shared by every caller and lazily creates the single instance, so each later selector or cache
 * call uses the Activity passed most recently. Multi-select compresses the results and skips
 * cropping. Single-select crops to a square and skips compression. Picked items reach the caller
 * only through the supplied OnResultCallbackListener.
 */
package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.common.myapplibrary.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class SelectPicUtils {
    private static SelectPicUtils obj;
    private static Activity context;

    private SelectPicUtils() {

    }

    public static SelectPicUtils getInstance(Context ctx) {
        // The type check runs before any static state changes, so a rejected call leaves the
        // previously stored Activity and instance untouched.
        if (!(ctx instanceof Activity)) {

            throw new IllegalArgumentException("上下文参数必须为activity");
        }
        // Replaced on every call, even when the instance already exists.
        context = (Activity) ctx;
        if (obj == null) {
            obj = new SelectPicUtils();

        }
        return obj;
    }


    /**
     * max caps how many images can be picked. data lists preselected items and may be null, as
     * ImagePublishAdapter passes it. Results arrive asynchronously through listener; the returned
     * instance only allows chaining.
     */
    public SelectPicUtils openMultiplePictureSelector(int max, List<LocalMedia> data, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(new GlideLoader())
                .selectionMode(PictureConfig.MULTIPLE)
                .isPageStrategy(true, 50, true)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) //图片列表点击 缩放效果

                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionData(data)// 是否传入已选图片
                .isEnableCrop(false)
                .isMultipleRecyclerAnimation(true)
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .rotateEnabled(true)//裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大 缩小图片

                .isDragFrame(true)
                .hideBottomControls(false)
                .isCompress(true)//是否压缩
                .compressFocusAlpha(true)//压缩透明通道
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .isMaxSelectEnabledMask(true)
                .forResult(listener);//结果回调
        return this;

    }

    /**
     * Single-image variant. The picked image goes through a square crop instead of compression,
     * and no preselected data is passed.
     */
    public SelectPicUtils openSinglePictureSelector(OnResultCallbackListener<LocalMedia> listener) {

        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(new GlideLoader())
                .selectionMode(PictureConfig.SINGLE)
                .isPageStrategy(true, 50, true)

                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) //图片列表点击 缩放效果
                .imageSpanCount(3)
                .isEnableCrop(true)
                .cropImageWideHigh(300, 300)
                .withAspectRatio(1, 1)
                .isMultipleRecyclerAnimation(true)
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .rotateEnabled(true)//裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大 缩小图片

                .isDragFrame(true)
                .hideBottomControls(false)
                .isCompress(false)//是否压缩
                .compressFocusAlpha(true)//压缩透明通道
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .isMaxSelectEnabledMask(true)
                .forResult(listener);//结果回调
        return this;

    }


    /**
     * An inner class, so every selector call creates a new engine tied to this helper instance.
     */
    private class GlideLoader implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The preview loader with progress callbacks: loading is shown when the request starts and
         * hidden on failure or once a bitmap arrives, with every callback call guarded against a
         * null callback.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        }

                        @Override
                        protected void setResource(Bitmap resource) {
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                            if (resource != null) {
                                // The bitmap's width and height decide which view is used, and
                                // exactly one of the two views is made visible.
                                boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                                // Long images go to the subsampling view with zoom, pan and quick
                                // scale enabled. It starts at scale 0, centre (0,0) and no
                                // rotation, and a double tap zooms over 100 ms toward the centre.
                                if (eqLongImg) {
                                    longImageView.setQuickScaleEnabled(true);
                                    longImageView.setZoomEnabled(true);
                                    longImageView.setPanEnabled(true);
                                    longImageView.setDoubleTapZoomDuration(100);
                                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                } else {
                                    // Ordinary images are set straight on the plain ImageView.
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        }
                    });
        }


        /**
         * Same long-image versus ordinary-image choice as the callback variant, but without
         * loading indicators.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, final SubsamplingScaleImageView longImageView) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource != null) {
                                boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                                if (eqLongImg) {
                                    longImageView.setQuickScaleEnabled(true);
                                    longImageView.setZoomEnabled(true);
                                    longImageView.setPanEnabled(true);
                                    longImageView.setDoubleTapZoomDuration(100);
                                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                                } else {
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        }
                    });


        }

        @Override
        public void loadFolderImage(final Context context, String url, final ImageView imageView) {

            // Folder covers are requested at 180 by 180 with centre crop. The 0.5 size multiplier
            // halves that to about 90 by 90 pixels decoded, and a placeholder shows while loading.
            Glide.with(context).asBitmap()
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the bitmap so it is drawn with rounded corners instead of as a
                            // plain bitmap.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The radius is in pixels, so the rounding looks smaller on denser
                            // screens.
                            circularBitmapDrawable.setCornerRadius(8);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }


        @Override
        public void loadAsGifImage(Context context, String url, ImageView imageView) {
            // Requesting the resource as a GIF lets Glide play the animation instead of showing a
            // single frame.
            Glide.with(context).asGif().load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid thumbnails are fixed at 200 by 200, centre-cropped, with the same placeholder
            // as folder covers.
            Glide.with(context).load(url)
                    .override(200, 200)
                    .centerCrop()
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(imageView);
        }
    }

    public void deleteCaCheDirFile(String type) {
        // Only the exact literal "图片" clears the image cache; any other value, including null,
        // clears the video cache.
        PictureFileUtils.deleteCacheDirFile(context, "图片".equals(type) ? PictureMimeType.ofImage() : PictureMimeType.ofVideo());


    }


    public void deleteAllCacheDirFile() {
        // Clears every cache folder the selector keeps for the most recently stored Activity,
        // whatever the media type.
        PictureFileUtils.deleteAllCacheDirFile(context);

    }
}
