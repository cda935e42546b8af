/*
 * Stands in for Expo modules core: a Kotlin type resolved on first use, with its class known at once.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

class LazyType(val kClass: KClass<*>, provider: () -> KType) {
    val type: KType by lazy(provider)
}
