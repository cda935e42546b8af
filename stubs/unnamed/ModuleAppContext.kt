/*
 * Stands in for Expo modules core: the app context a module runs in (expo.modules.kotlin.AppContext),
 * holding the React context and the listener that receives the module's events.
 */
package unnamed

import com.facebook.react.bridge.ReactApplicationContext

class ModuleAppContext(reactContext: ReactApplicationContext?, val eventListener: (String, Any?) -> Unit) {
    val contextHolder = ContextHolder(reactContext)

    class ContextHolder(private val reactContext: ReactApplicationContext?) {
        /** The React context, or null when there is none. */
        fun current(): ReactApplicationContext? = reactContext
    }
}
