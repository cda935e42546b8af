package unnamed;

import java.util.Map;

/* Receives each event map of the socket manager ({id, type, ...}) for JavaScript. */
public interface EventCallback {
    void invoke(Map event);
}
