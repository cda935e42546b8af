/*
 * Stand-in for Expo's Promise (expo.modules.kotlin.Promise): what a module's function settles
 * once, with a value or with an error code and message. The host that calls the function hands it in.
 */
package unnamed;

public interface PendingPromise {
    void resolve(Object value);

    void reject(String code, String message, Throwable cause);
}
