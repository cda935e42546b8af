/*
 * Asks the package manager for content providers that answer the emoji-font load intent and takes
 * the first one whose app has the system flag. It wraps a FontRequestWorker for that provider's
 * authority and package in a FontProviderResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.FontRequest;

/* Finds the system font provider that serves the emoji font, or null on a device without one. */
public final class FontProviderLookup {
    private FontProviderLookup() {}

    public static FontProviderResult find(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // Providers from apps without the system flag are skipped, and so are entries that
            // lack provider or application info; the loop moves on to the next one.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font");
                return new FontProviderResult(new FontRequestWorker(context, request));
            }
        }
        return null;
    }
}
