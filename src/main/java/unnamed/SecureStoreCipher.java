/*
 * A contract for keystore-backed storage: it derives a key alias from options, looks up the
 * matching KeyStore entry, and produces a string value from options with an authentication
 * requirement.
 */
package unnamed;

import expo.modules.securestore.SecureStoreOptions;

import java.security.KeyStore;

public interface SecureStoreCipher {
    String encryptValue(SecureStoreOptions secureStoreOptions, boolean requireAuthentication);

    String getKeyAlias(SecureStoreOptions secureStoreOptions);

    KeyStore.Entry getKeyStoreEntry(KeyStore keyStore, SecureStoreOptions secureStoreOptions);
}
