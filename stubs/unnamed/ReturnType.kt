/*
 * Stands in for Expo modules core: the declared return type of a sync function.
 */
package unnamed

import kotlin.reflect.KClass

class ReturnType(val type: KClass<*>)
