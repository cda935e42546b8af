/*
 * Stands in for Expo modules core: its type converters, which turn JavaScript values (String,
 * Double, Boolean, Map, List, null) into the Kotlin types that a function takes.
 */
package unnamed

class TypeConverters {
    fun convert(value: Any?, target: Class<*>): Any? = when {
        value == null -> null
        target == Int::class.javaObjectType -> (value as Number).toInt()
        target == Long::class.javaObjectType -> (value as Number).toLong()
        target == Double::class.javaObjectType -> (value as Number).toDouble()
        value is Map<*, *> && Record::class.java.isAssignableFrom(target) -> toRecord(value, target)
        else -> value
    }

    /** Creates the record and calls setX for each key x that it has a setter for. */
    private fun toRecord(value: Map<*, *>, target: Class<*>): Any {
        val record = target.getDeclaredConstructor().newInstance()
        for ((key, item) in value) {
            val setterName = "set" + key.toString().replaceFirstChar { it.uppercaseChar() }
            val setter = target.methods.firstOrNull { it.name == setterName && it.parameterCount == 1 } ?: continue
            setter.invoke(record, convert(item, setter.parameterTypes[0].kotlin.javaObjectType))
        }
        return record
    }
}
