package unnamed;

import android.graphics.Typeface;

/* Told once whether the emoji font loaded. */
public interface EmojiCallback {
    void onLoaded(Typeface font);

    void onFailed(Throwable error);
}
