package unnamed;

import java.util.Map;

/* The fields of one event sent through a transport. */
public record EventPayload(Map<String, String> fields) {
}
