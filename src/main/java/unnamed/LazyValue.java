package unnamed;

import kotlin.jvm.functions.Function0;

/* A ValueSource whose value is made on the first get and kept. */
public final class LazyValue implements ValueSource {
    private final LazyHolder holder;

    public LazyValue(Function0<?> initializer) {
        this.holder = new LazyHolder(initializer);
    }

    @Override
    public Object get() {
        return holder.getValue();
    }
}
