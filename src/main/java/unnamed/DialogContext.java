package unnamed;

import android.app.Activity;

/* The activity a dialog is shown on. */
public final class DialogContext {
    public final Activity activity;

    public DialogContext(Activity activity) {
        this.activity = activity;
    }
}
