/*
 * A function reference for SharedObject.onStopListeningToEvent(String) with arity 2, shared
 * through the single INSTANCE object.
 */
package unnamed;

import expo.modules.kotlin.sharedobjects.SharedObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharedObjectStopListenFunction extends FunctionReferenceBase implements Function2 {
    public static final SharedObjectStopListenFunction INSTANCE = new SharedObjectStopListenFunction(2, SharedObject.class, "onStopListeningToEvent", "onStopListeningToEvent(Ljava/lang/String;)V", 0);

    public SharedObjectStopListenFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object target, Object event) {
        SharedObject sharedObject = (SharedObject) target;
        String eventName = (String) event;
        // A wrong argument type fails at the casts with ClassCastException. getClass on each value
        // then throws NullPointerException for a null target or event name before the call.
        sharedObject.getClass();
        eventName.getClass();
        sharedObject.onStopListeningToEvent(eventName);
        return Unit.INSTANCE;
    }
}
