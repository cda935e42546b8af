package unnamed

/** A failed update step, with the code that JavaScript sees. */
class UpdateException(val code: String, message: String, cause: Throwable?) : Exception(message, cause)
