/*
 * Stands in for Expo modules core: the type providers of the module's arguments, which Expo's
 * generated definitions keep as shared lambdas.
 */
package unnamed

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object TypeProviders {
    @JvmField
    val downloadUrl: () -> KType = { typeOf<String>() }

    @JvmField
    val downloadSha: () -> KType = { typeOf<String>() }

    @JvmField
    val downloadVersion: () -> KType = { typeOf<Int>() }

    @JvmField
    val installPath: () -> KType = { typeOf<String>() }
}
