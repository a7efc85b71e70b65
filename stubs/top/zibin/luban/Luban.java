// Stand-in for Luban 1.1.x (top.zibin.luban), not served here: only the members the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: each image is decoded scaled down by a power of two until its longer side is
 * at most 1280 px and written as a JPEG into the target folder (the cache folder if none is set).
 * Files no larger than ignoreBy KB, and paths the filter refuses, are handed back as they are.
 * The work runs on a background thread; the listener hears onStart and then onSuccess or onError
 * for each path, on the main thread.
 */
public class Luban {

    /**
     * The real Luban works out the sample size from the image's aspect ratio and does not cap the
     * longer side at a fixed 1280 px; it writes at quality 60 and turns JPEGs upright by their
     * EXIF orientation. This stub scales by powers of two down to a 1280 px cap, writes at quality
     * 80, and never rotates.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            if (list != null) paths.addAll(list);
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreByKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded path in turn. */
        public void launch() {
            final List<String> todo = new ArrayList<>(paths);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < todo.size(); i++) {
                        final String path = todo.get(i);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onStart();
                            }
                        });
                        try {
                            final File result = compress(path, i);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onSuccess(result);
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path, int index) throws IOException {
            File source = new File(path == null ? "" : path);
            if (predicate != null && !predicate.apply(path)) return source;
            if (!source.isFile()) throw new IOException("No such image: " + path);
            if (source.length() <= ignoreByKb * 1024L) return source;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            int longer = Math.max(options.outWidth, options.outHeight);
            if (longer <= 0) throw new IOException("Not an image: " + path);
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("Cannot decode: " + path);

            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot make folder " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("Cannot write " + out);
                }
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
