package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/* A value computed by its initializer on first use and kept; kotlin.lazy does the keeping. */
public final class LazyHolder {
    public final Function0<?> initializer;
    private final Lazy<?> value;

    public LazyHolder(Function0<?> initializer) {
        this.initializer = initializer;
        this.value = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return value.getValue();
    }
}
