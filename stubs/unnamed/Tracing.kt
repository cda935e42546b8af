/*
 * Stands in for Expo modules core: its trace helper, which opens a named trace section.
 */
package unnamed

import android.os.Trace

object Tracing {
    @JvmStatic
    fun beginTrace(suffix: String, prefix: String, owner: Class<*>) {
        Trace.beginSection(prefix + owner.simpleName + suffix)
    }
}
