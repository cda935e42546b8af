package unnamed

import android.content.pm.PackageInstaller

/** Session settings that exist from API 31. */
object Api31Compat {
    @JvmStatic
    fun applySessionParams(params: PackageInstaller.SessionParams) {
        // An app that installed itself may update without a confirmation.
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
    }
}
