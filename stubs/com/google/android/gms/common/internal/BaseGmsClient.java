/*
 * Stands in for Play services' com.google.android.gms.common.internal.BaseGmsClient, the base client of a
 * Google API: it binds the service broker and takes the binding results as messages on its handler.
 */
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.GmsServiceBrokerProxy;
import unnamed.ServiceConnectedPayload;

public class BaseGmsClient {
    public static final int DISCONNECTED = 1;
    public static final int CONNECTING = 2;
    public static final int CONNECTING_LOCAL = 3;
    public static final int CONNECTED = 4;

    // Takes the messages of the service connection on the main thread.
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
    // Guards connectionState.
    public final Object stateLock = new Object();
    // Guards serviceBroker.
    public final Object serviceBrokerLock = new Object();
    public GmsServiceBrokerProxy serviceBroker;
    public int connectionState = CONNECTING;
    // Set when the service was missing while connecting locally.
    public boolean localServiceMissing;
    // Counts connection attempts; messages carry the attempt they belong to.
    public final AtomicInteger connectionAttempts = new AtomicInteger();
    // The error code of the last failed or lost connection.
    public int lastError;

    private boolean handle(Message msg) {
        int state = DISCONNECTED;
        switch (msg.what) {
            case 7 -> {
                int code = ((ServiceConnectedPayload) msg.obj).resultCode;
                if (code == 0) {
                    state = CONNECTED;
                } else {
                    lastError = code;
                }
            }
            case 4, 5, 6 -> lastError = msg.arg2;
            default -> {
                return false;
            }
        }
        synchronized (stateLock) {
            connectionState = state;
        }
        return true;
    }
}
