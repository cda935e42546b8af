/*
 * Builds two static values once at class load: an insertion-ordered set of scope and short-name
 * keys for six known names, and a single key for the default name.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class CipherSuiteRegistry {
    public static final ScopedKey defaultAlgorithm;
    public static final LinkedHashSet supportedAlgorithms;

    static {
        Iterable names = ArrayLists.listOf(new ScopedName[]{KnownScopedNames.NAME_ALPHA, KnownScopedNames.NAME_ETA, KnownScopedNames.NAME_IOTA, KnownScopedNames.NAME_GAMMA, KnownScopedNames.NAME_DELTA, KnownScopedNames.NAME_ZETA});
        // A LinkedHashSet keeps the listed order and collapses any names that reduce to the same
        // scope and short name into one key.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = names.iterator();
        while (it.hasNext()) {
            ScopedName entry = (ScopedName) it.next();
            entry.getClass();
            // Each key keeps only the scope and the short form of the name. A null entry fails at
            // getClass and aborts class initialization.
            linkedHashSet.add(new ScopedKey(entry.scope(), entry.name.shortName()));
        }
        supportedAlgorithms = linkedHashSet;
        ScopedName defaultName = KnownScopedNames.DEFAULT_NAME;
        defaultName.getClass();
        defaultAlgorithm = new ScopedKey(defaultName.scope(), defaultName.name.shortName());
    }
}
