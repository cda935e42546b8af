/*
 * Stands in for Expo modules core: the shared cache of return types, by class.
 */
package unnamed

object ReturnTypes {
    @JvmField
    val cache = HashMap<Class<*>, ReturnType>()
}
