/*
 * Runs an async call of the updater module chosen by kind and settles the promise with its result.
 */
package unnamed

import java.io.File

/** The async functions of AppUpdaterModule: 0 download, 1 install. */
class UpdaterAsyncFunction(private val module: AppUpdaterModule, private val kind: Int) :
    (Array<out Any?>, PendingPromise) -> Unit {
    override fun invoke(args: Array<out Any?>, promise: PendingPromise) {
        when (kind) {
            // Download reads two strings and an Int from args in that order; a wrong type throws
            // before the promise is settled.
            0 -> promise.resolve(module.downloadApk(args[0] as String, args[1] as String, args[2] as Int))
            1 -> {
                module.stageApkForInstall(File(args[0] as String))
                promise.resolve(null)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
