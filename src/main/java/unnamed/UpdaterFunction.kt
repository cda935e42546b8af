/*
 * Answers the updater module's sync calls by kind, using the React context: whether this app may
 * request package installs, whether it is its own installer, opening the unknown-sources settings
 * for this package, and relaunching a held install confirmation. Any other kind throws
 * IllegalArgumentException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.axiusapps.appupdater.InstallResultReceiver

/**
 * The sync functions of AppUpdaterModule: 1 canInstallPackages, 2 isOwnInstaller,
 * 3 openInstallPermissionSettings, 4 showPendingConfirmation.
 */
class UpdaterFunction(private val module: AppUpdaterModule, private val kind: Int) : (Array<out Any?>) -> Any? {
    override fun invoke(args: Array<out Any?>): Any? {
        val context = module.getReactContext()
        return when (kind) {
            1 -> context.packageManager.canRequestPackageInstalls()
            // True only when the installer of record is this app's own package; a null installer
            // never equals the package name.
            2 -> context.packageName == installerOf(context)
            3 -> {
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity.
                context.startActivity(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                null
            }
            4 -> {
                // The confirmation stays kept until the installer answers again.
                val confirmation = InstallResultReceiver.pendingConfirmation ?: return false
                // A copy of the held intent is started, so adding the flag leaves the stored
                // confirmation unchanged.
                context.startActivity(Intent(confirmation).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /** The installer of record of this app, or null when the platform knows none. */
    private fun installerOf(context: Context): String? {
        // Below Android 11 the deprecated lookup is used; from 11 on, getInstallSourceInfo is
        // used, and a missing package gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            return context.packageManager.getInstallerPackageName(context.packageName)
        }
        return try {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
