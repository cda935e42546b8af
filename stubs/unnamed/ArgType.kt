/*
 * Stands in for Expo modules core: the type of one function argument, which converts the
 * JavaScript value to it.
 */
package unnamed

class ArgType(val type: LazyType, private val converters: TypeConverters) {
    fun convert(value: Any?): Any? = converters.convert(value, type.kClass.javaObjectType)
}
