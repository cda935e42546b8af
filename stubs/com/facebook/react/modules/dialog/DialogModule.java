/*
 * Stands in for React Native's com.facebook.react.modules.dialog.DialogModule: showAlert shows an alert
 * built from the bundle and answers the callback with the button pressed, or with dismissed.
 */
package com.facebook.react.modules.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.react.bridge.Callback;

import unnamed.DialogContext;

public final class DialogModule {
    private DialogModule() {}

    /**
     * Unlike React Native's DialogModule, which reports through a separate error callback when no
     * activity is attached, this stub has no such check.
     */
    public static void showAlert(DialogContext context, Bundle args, Callback callback) {
        DialogInterface.OnClickListener clicked = (dialog, which) -> callback.invoke("buttonClicked", which);
        AlertDialog.Builder builder = new AlertDialog.Builder(context.activity)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setOnCancelListener(dialog -> callback.invoke("dismissed"));
        if (args.containsKey("button_positive")) {
            builder.setPositiveButton(args.getString("button_positive"), clicked);
        }
        if (args.containsKey("button_negative")) {
            builder.setNegativeButton(args.getString("button_negative"), clicked);
        }
        if (args.containsKey("button_neutral")) {
            builder.setNeutralButton(args.getString("button_neutral"), clicked);
        }
        builder.setCancelable(args.getBoolean("cancelable", true)).show();
    }
}
