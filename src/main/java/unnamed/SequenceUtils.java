package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/* A sequence that starts at a seed and advances with a step until the step gives null. */
public final class SequenceUtils {
    private SequenceUtils() {}

    public static <T> Sequence<T> generate(T seed, Function1<? super T, ? extends T> next) {
        return SequencesKt.generateSequence(seed, next);
    }
}
