/*
 * Holds an argument config, an enabled flag and a listener as final fields set once by the
 * constructor.
 */
package unnamed;

public class ArgDescriptorImpl implements ArgDescriptor {
    public final ArgConfig config;
    public final boolean enabled;
    public final ArgListener listener;

    public ArgDescriptorImpl(ArgConfig config, boolean enabled, ArgListener listener) {
        this.config = config;
        this.enabled = enabled;
        this.listener = listener;
    }
}
