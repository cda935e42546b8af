/*
 * Stands in for React Native's com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager,
 * the view manager of the debugging overlay; the app only creates it.
 */
package com.facebook.react.views.debuggingoverlay;

public class DebuggingOverlayManager {
}
