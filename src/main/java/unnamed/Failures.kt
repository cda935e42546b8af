package unnamed

/** The failures that the module and the request builder raise in place of a failed requirement. */
object Failures {
    @JvmStatic
    fun missingReactContext(): Nothing = throw IllegalStateException("The React context is gone.")

    @JvmStatic
    fun reject(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun rejectEmpty(message: String): Nothing = throw IllegalArgumentException(message)
}
