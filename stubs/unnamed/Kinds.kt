/*
 * Stands in for Expo modules core: the kinds of JavaScript-facing argument types.
 */
package unnamed

enum class Kinds {
    STRING,
    INT
}
