// Stand-in for NineGridView 0.2.x (com.lzy.ninegrid), not served here: only the members the app calls.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Lays out up to nine square images in rows of three (four images as two by two), loads each
 * through the static image loader and passes taps to the adapter.
 */
public class NineGridView extends ViewGroup {

    /** Loads an image url into an image view; set once by the app. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static final int MAX_SIZE = 9;
    private static ImageLoader imageLoader;

    private final int spacing;
    private int columns = 3;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set is only passed to ViewGroup, so spacing is fixed at 3dp and the limit
        // at nine. NineGridView reads grid spacing, maximum count and single-image size from XML
        // attributes.
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public int getMaxSize() {
        return MAX_SIZE;
    }

    /**
     * Shows the adapter's images (the first nine), one ImageView each.
     */
    public void setAdapter(final NineGridViewAdapter adapter) {
        final List<ImageInfo> list = adapter.imageInfo;
        // Images past the ninth are simply dropped here, while NineGridView shows the number of
        // hidden ones over the last cell.
        int count = Math.min(list.size(), MAX_SIZE);
        columns = count == 4 ? 2 : 3;
        // Reuse the image views already there, drop the extra ones.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, list);
                }
            });
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, list.get(i).thumbnailUrl);
            }
        }
        requestLayout();
    }

    /**
     * A single image also gets a third of the width here, while NineGridView shows a lone image
     * larger, at its single-image size.
     */
    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int rows = (count + columns - 1) / columns;
        int height = getPaddingTop() + getPaddingBottom();
        if (rows > 0) {
            height += rows * cell + (rows - 1) * spacing;
        }
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
