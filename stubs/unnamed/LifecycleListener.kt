/*
 * Stands in for Expo modules core: a listener the module registers for a lifecycle event.
 */
package unnamed

class LifecycleListener(val event: LifecycleEvent, val body: () -> Unit)
