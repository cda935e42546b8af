/*
 * Wraps an EmojiCallback so that whichever result arrives is passed on, and then the
 * ExecutorService that ran the load is shut down.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ExecutorService;

/* Passes the load result on, then shuts the loading executor down. */
public final class FontResultCallback implements EmojiCallback {
    private final EmojiCallback callback;
    private final ExecutorService executor;

    public FontResultCallback(EmojiCallback callback, ExecutorService executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Typeface font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
