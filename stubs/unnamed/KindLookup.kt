/*
 * Stands in for Expo modules core: the Kotlin class behind each argument kind.
 */
package unnamed

import kotlin.reflect.KClass

object KindLookup {
    @JvmStatic
    fun resolve(kind: Kinds): KClass<*> = when (kind) {
        Kinds.STRING -> String::class
        Kinds.INT -> Int::class
    }
}
