/*
 * Glide transformation that center-crops an image to the requested size and then redraws it with
 * rounded corners into an ARGB_8888 bitmap. Equality, hash and disk cache key all derive from the
 * radius, so differently rounded results are cached apart.
 */
package com.common.myapplibrary.imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class CenterCropRoundCornerTransform extends CenterCrop {
    private static final String ID = "com.common.myapplibrary.imageload.CenterCropRoundCornerTransform";
    /**
     * Corner radius in pixels of the cropped bitmap; the no-argument constructor also uses 8.
     */
    private int radius=8;
    public CenterCropRoundCornerTransform() {
        this(8);
    }
    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,@NonNull Bitmap toTransform,int outWidth,int outHeight) {
        // The parent crops to outWidth x outHeight first, so the radius applies to the final size,
        // e.g. 8 px on a 200x200 result.
        Bitmap bitmap=super.transform(pool,toTransform,outWidth,outHeight);
        return roundCrop(pool,bitmap);
    }

    private Bitmap roundCrop(@NonNull BitmapPool pool, Bitmap bitmap) {
        if(bitmap==null)
            return null;
        // Reuses a same-size bitmap from Glide's pool when one is free, else allocates one.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped pixels, and drawRoundRect keeps only the area inside the
        // rounded outline.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CenterCropRoundCornerTransform) {
            return radius == ((CenterCropRoundCornerTransform) o).radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    /**
     * Mixes the class ID and radius into the key with the Key charset, so a radius-12 result never
     * shares a disk entry with a radius-8 one.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
