/*
 * Stands in for Expo modules core: the marker of a record type (expo.modules.kotlin.records.Record).
 * The host fills a record from a JavaScript object through its setters.
 */
package unnamed

interface Record
