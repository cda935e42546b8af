/*
 * Stands in for Expo modules core: the shared cache of argument types, keyed by class and nullability.
 */
package unnamed

import kotlin.reflect.KClass

object ArgTypes {
    @JvmField
    val cache = HashMap<Pair<KClass<*>, Boolean>, Any>()
}
