/*
 * Fetches a font from the provider named in its FontRequest, using the executor held in its public
 * field. It builds a typeface from the returned fonts and reports the outcome to the
 * EmojiCallback.
 */
package unnamed;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

/* Fetches a font from a font provider on the executor it was given, and builds its typeface. */
public final class FontRequestWorker implements FontCallbackHolder {
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final FontRequest request;

    public FontRequestWorker(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void load(EmojiCallback callback) {
        Executor runOn;
        // The executor is read under lock so that a value assigned under the same lock on another
        // thread is seen here; it must be set before load is called.
        synchronized (lock) {
            runOn = executor;
        }
        runOn.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                FontsContract.FontInfo[] fonts = result.getFonts();
                // A status other than OK, or an empty font list, is turned into an exception so
                // that it reaches onFailed like any other failure of the fetch.
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0) {
                    throw new RuntimeException("Font provider returned no font (status " + result.getStatusCode() + ")");
                }
                callback.onLoaded(FontsContract.buildTypeface(context, null, fonts));
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        });
    }
}
