package unnamed

import android.content.pm.PackageInstaller

/** Session settings that exist from API 33. */
object Api33Compat {
    @JvmStatic
    fun applySessionParams(params: PackageInstaller.SessionParams) {
        params.setPackageSource(PackageInstaller.PACKAGE_SOURCE_STORE)
    }
}
