package unnamed;

/* Loads a font and tells the callback how it went. */
public interface FontCallbackHolder {
    void load(EmojiCallback callback);
}
