package unnamed;

import android.content.Context;

/* Reads the SDK version the app was built for from its context. */
public interface ContextReader {
    String getSdkVersion(Context context);
}
