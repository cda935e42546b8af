package unnamed

import com.axiusapps.appupdater.InstallResultReceiver

/** The lifecycle callbacks that need no module: 9 on destroy stops the receiver's events. */
class StaticCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> InstallResultReceiver.module = null
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
