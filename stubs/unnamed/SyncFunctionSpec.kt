/*
 * Stands in for Expo modules core: a sync function, whose body takes the converted arguments and
 * returns its result.
 */
package unnamed

class SyncFunctionSpec(
    val name: String,
    val args: Array<ArgType>,
    val returnType: ReturnType,
    val body: (Array<out Any?>) -> Any?
)
