package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/* Runs a coroutine body on the calling thread until it is done. */
public final class BlockingRunner {
    private BlockingRunner() {}

    @SuppressWarnings("unchecked")
    public static Object run(Function2<?, ?, ?> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2<CoroutineScope, Continuation<? super Object>, Object>) block);
    }
}
