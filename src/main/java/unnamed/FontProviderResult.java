package unnamed;

/* The font provider found for a context, reached through its loader. */
public final class FontProviderResult {
    public final FontCallbackHolder loader;

    public FontProviderResult(FontCallbackHolder loader) {
        this.loader = loader;
    }
}
