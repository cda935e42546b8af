package unnamed;

/* Qualifiers used over and over. */
public final class QualifierPresets {
    public static final TypeQualifier standard = new TypeQualifier(true);

    private QualifierPresets() {}
}
