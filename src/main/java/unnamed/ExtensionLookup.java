/*
 * The extensions a parse may look up; NameEntryMessage declares none, so it is empty.
 */
package unnamed;

public final class ExtensionLookup {
}
