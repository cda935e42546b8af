/*
 * Stands in for Expo modules core: the builder of a module definition (ModuleDefinitionBuilder).
 */
package unnamed

/** legacy is the host's option flag as the module passes it; the stand-in does not read it. */
class ModuleSpecBuilder(val module: ModuleBase, val legacy: Boolean) {
    val asyncFunctions = LinkedHashMap<String, AsyncFunctionSpec>()
    val syncFunctions = LinkedHashMap<String, SyncFunctionSpec>()
    val converters = TypeConverters()
    val lifecycleListeners = HashMap<LifecycleEvent, LifecycleListener>()
    var name: String = module.javaClass.simpleName
    private val eventNames = ArrayList<String>()

    fun events(vararg names: String) {
        eventNames += names
    }

    fun build(): ModuleSpec = ModuleSpec(name, syncFunctions, asyncFunctions, eventNames, lifecycleListeners)
}
