/*
 * Stands in for Expo modules core: the module lifecycle events (expo.modules.kotlin.events.EventName).
 */
package unnamed

enum class LifecycleEvent {
    MODULE_CREATE,
    MODULE_DESTROY
}
