/*
 * Stands in for Expo modules core: the base class of a native module (expo.modules.kotlin.modules.Module).
 * The host sets appContext, calls definition() and hands each sent event to its listener.
 */
package unnamed

abstract class ModuleBase {
    lateinit var appContext: ModuleAppContext

    abstract fun definition(): ModuleSpec

    /** Hands the event to whoever listens; body is a Bundle or a Map. */
    fun sendEvent(name: String, body: Any?) {
        appContext.eventListener(name, body)
    }
}
