// Stand-in for Luban 1.1.x (top.zibin.luban), not served here: only the members the app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, about each file's compression.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
