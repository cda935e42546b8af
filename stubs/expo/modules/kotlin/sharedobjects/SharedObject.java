/*
 * Stands in for Expo modules core's expo.modules.kotlin.sharedobjects.SharedObject: a native object
 * shared with JavaScript, told when JavaScript stops listening to one of its events.
 */
package expo.modules.kotlin.sharedobjects;

public class SharedObject {
    // Subclasses release what they hold for the event; the base holds nothing.
    public void onStopListeningToEvent(String eventName) {
    }
}
