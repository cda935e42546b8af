package unnamed;

import android.content.Context;

/* Loads the emoji font for the app's context. */
public final class EmojiLoader {
    public final Context context;

    public EmojiLoader(Context context) {
        this.context = context;
    }
}
