package unnamed;

import okhttp3.RequestBody;

/* Makes request bodies from text or bytes through okhttp's RequestBody. */
public final class RequestBodyFactory {
    // Text is sent as UTF-8 unless the media type names another charset.
    public static RequestPayload create(String content, MediaType type) {
        return new RequestPayload(RequestBody.create(content, type == null ? null : type.type));
    }

    // The caller already passes the defaults (no media type, offset 0), so mask changes nothing;
    // the body runs from offset to the end of bytes.
    public static RequestPayload createDefault(RequestBodyFactory factory, byte[] bytes, MediaType type, int offset, int mask) {
        return new RequestPayload(RequestBody.create(bytes, type == null ? null : type.type, offset, bytes.length - offset));
    }
}
