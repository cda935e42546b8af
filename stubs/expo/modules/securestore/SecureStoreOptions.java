/*
 * Stands in for Expo SecureStore's SecureStoreOptions (expo-secure-store), the options passed to a
 * keystore cipher; the app reads none of its members.
 */
package expo.modules.securestore;

public class SecureStoreOptions {
}
