// Stand-in for Luban's OnCompressListener.
package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: start, then the compressed file or the error, on the
 * main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
