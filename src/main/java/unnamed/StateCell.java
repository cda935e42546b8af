/*
 * A value cell that RequestBuilder (variant 4) updates for a key. update sets the value when
 * expected is null or equals the current value, and tells whether it did.
 */
package unnamed;

import java.util.Objects;

public final class StateCell {
    public volatile Object value;

    public synchronized boolean update(Object expected, Object value) {
        if (expected != null && !Objects.equals(expected, this.value)) {
            return false;
        }
        this.value = value;
        return true;
    }
}
