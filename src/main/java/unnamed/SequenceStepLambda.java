package unnamed;

import kotlin.jvm.functions.Function1;

/* A step of a sequence; kind 8 goes from a throwable to its cause, ending at null. */
public final class SequenceStepLambda implements Function1<Throwable, Throwable> {
    public final int kind;

    public SequenceStepLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Throwable invoke(Throwable throwable) {
        return throwable.getCause();
    }
}
