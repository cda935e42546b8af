/*
 * Stands in for React Native's com.facebook.react.modules.debug.DevSettingsModule, the developer
 * settings native module; the app reads none of its members.
 */
package com.facebook.react.modules.debug;

public class DevSettingsModule {
}
