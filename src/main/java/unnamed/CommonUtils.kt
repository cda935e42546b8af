package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

object CommonUtils {
    /** Stands in for null where a value cell cannot hold null. */
    @JvmField
    val NULL_VALUE: Any = Any()

    /** The lazily resolved JavaScript-facing type of a Kotlin type. */
    @JvmStatic
    fun lazyTypeOf(type: KType): LazyType = LazyType(type.classifier as KClass<*>) { type }
}
