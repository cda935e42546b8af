package unnamed

import com.axiusapps.appupdater.InstallResultReceiver

/** The sync functions that need no module: 11 hasPendingConfirmation. */
class StaticFunction(private val kind: Int) : (Array<out Any?>) -> Any? {
    override fun invoke(args: Array<out Any?>): Any? = when (kind) {
        11 -> InstallResultReceiver.pendingConfirmation != null
        else -> throw IllegalArgumentException("kind $kind")
    }
}
