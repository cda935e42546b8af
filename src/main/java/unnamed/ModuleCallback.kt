package unnamed

import com.axiusapps.appupdater.InstallResultReceiver

/** The lifecycle callbacks of AppUpdaterModule: 4 on create hands the live module to the receiver. */
class ModuleCallback(private val kind: Int, private val module: AppUpdaterModule) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> InstallResultReceiver.module = module
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
