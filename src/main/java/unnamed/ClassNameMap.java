/*
 * Maps each Java collection interface to the mutable Kotlin collection it is read as; the label
 * names the table.
 */
package unnamed;

import java.util.Map;

/* Java collection classes and the Kotlin classes they are seen as. */
public final class ClassNameMap {
    public static final String label = "java to kotlin classes";
    /**
     * Map.of makes the table unmodifiable and throws at class load on a duplicate key, so the
     * eight keys must stay distinct; nested types use dotted names such as java.util.Map.Entry.
     */
    public static final Map<QualifiedName, QualifiedName> mappedClasses = Map.of(
            new QualifiedName("java.lang.Iterable"), new QualifiedName("kotlin.collections.MutableIterable"),
            new QualifiedName("java.util.Iterator"), new QualifiedName("kotlin.collections.MutableIterator"),
            new QualifiedName("java.util.Collection"), new QualifiedName("kotlin.collections.MutableCollection"),
            new QualifiedName("java.util.List"), new QualifiedName("kotlin.collections.MutableList"),
            new QualifiedName("java.util.ListIterator"), new QualifiedName("kotlin.collections.MutableListIterator"),
            new QualifiedName("java.util.Set"), new QualifiedName("kotlin.collections.MutableSet"),
            new QualifiedName("java.util.Map"), new QualifiedName("kotlin.collections.MutableMap"),
            new QualifiedName("java.util.Map.Entry"), new QualifiedName("kotlin.collections.MutableMap.MutableEntry"));

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private ClassNameMap() {}
}
