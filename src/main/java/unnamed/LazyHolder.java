package unnamed;

import kotlin.jvm.functions.Function0;

/* A value computed by its initializer on first use and kept. */
public final class LazyHolder {
    public final Function0<?> initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyHolder(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
        }
        return value;
    }
}
