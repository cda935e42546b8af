package unnamed;

import java.util.concurrent.CompletableFuture;

/* Completes when an intent has been handled. */
public final class IntentCallback extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }
}
