/*
 * Stands in for React Native's ReactApplicationContext: the application context that the host
 * hands to native modules.
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }
}
