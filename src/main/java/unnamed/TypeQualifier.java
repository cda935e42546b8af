package unnamed;

/* What is known of a type in a Java signature. */
public record TypeQualifier(boolean notNull) {
}
