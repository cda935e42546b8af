/*
 * Stands in for Expo modules core: the registry of known return types, by class.
 */
package unnamed

import kotlin.reflect.KClass

object TypeLookup {
    private val known = HashMap<Class<*>, KClass<*>>()

    @JvmStatic
    fun find(type: Class<*>): KClass<*>? = known[type]

    /** Registers the class, handed on as mappedTo, or as itself when that is null. */
    @JvmStatic
    fun create(type: Class<*>, mappedTo: KClass<*>?): KClass<*> = (mappedTo ?: type.kotlin).also { known[type] = it }
}
