/*
 * Packs several small factories and lookups into one class, and its kind, set at construction,
 * picks the branch each method takes. The methods produce SDK version strings from the app's
 * ApplicationInfo, a fixed status code, React Native debug overlay managers, and services or
 * executors built from a Firebase-style dependency container. Static helpers build messages and
 * throw the standard exceptions, so callers can raise an error in one call. main always throws
 * through rethrow, which passes on any Throwable unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.react.modules.debug.DevSettingsModule;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ModuleProvider
implements Provider,
ValueSource,
ContextReader,
ServiceFactory,
CodeMapper,
InstanceFactory {
    /**
     * Read by getSdkVersion, resolveCode and createService to choose a branch; get ignores it.
     */
    public final int kind;

    public ModuleProvider(DevSettingsModule devSettingsModule, String name) {
        // Both arguments are ignored and kind is fixed at 13, which none of the switches names, so
        // every method takes its default path.
        this.kind = 13;
    }

    /**
     * Always throws NumberedException, routed through rethrow, so it never returns normally.
     */
    public static void main() {
        try {
            throw new NumberedException(29);
        }
        catch (Throwable throwable) {
            throw ModuleProvider.rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The generic cast is erased, so the throwable leaves unchanged and unwrapped, with no
        // throws clause needed for checked types.
        throw (T) throwable;
    }

    public static void throwAlreadyAttached(FragmentItem fragment, String prefix) {
        // The message is the prefix, then fragment.toString(), then the fixed suffix.
        throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertionWith(String prefix, Object value) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIOExceptionBuffer(StringBuffer message) throws IOException {
        throw new IOException(message.toString());
    }

    public static void throwIOExceptionWith(String prefix, Object value) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentAt(int index, int suffix, String prefix) {
        // index is appended as a number and suffix as a single char, so (5, 41, "at ") gives
        // "at 5)".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(index).append((char) suffix).toString());
    }

    public static void throwIllegalArgumentMessage(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalArgumentValue(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateMessage(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalStateWith(Object first, Object second, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIndexOutOfBounds(int index, int size, Object middle) {
        throw new IndexOutOfBoundsException(new StringBuilder().append(index).append(middle).append(size).toString());
    }

    public static void throwIndexOutOfBoundsAt(int index, StringBuilder message) {
        // Mutates the caller's builder by appending index before using it as the message.
        message.append(index);
        throw new IndexOutOfBoundsException(message.toString());
    }

    public static void throwIndexOutOfBoundsMessage(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public String getSdkVersion(Context context) {
        switch (this.kind) {
            case 28: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Kind 28 reports targetSdkVersion and every other kind reports minSdkVersion, as
                // a decimal string; a null ApplicationInfo gives an empty string.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            default: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
        }
    }

    @Override
    public Object resolveCode(StatusRequest request) {
        // Ignores the request and returns 403 for kind 24 and -1 for any other kind, boxed as an
        // Integer.
        return this.kind != 24 ? -1 : 403;
    }

    @Override
    public Object get() {
        // Returns a new DebuggingOverlayManager on each call, whatever the kind.
        return new DebuggingOverlayManager();
    }

    @Override
    public Object createService(DependencyContainer container) {
        switch (this.kind) {
            case 12: {
                // Collects every RegisteredComponent bound in the container and pairs that set
                // with the process-wide SharedRegistry.
                Set set = container.getAll(QualifiedKey.of(RegisteredComponent.class));
                SharedRegistry registry = SharedRegistry.instance;
                if (registry == null) {
                    // Creates the shared registry lazily; the second read inside the lock on
                    // SharedRegistry.class keeps two threads that both saw null from each creating
                    // one.
                    synchronized (SharedRegistry.class) {
                        registry = SharedRegistry.instance;
                        if (registry == null) {
                            registry = new SharedRegistry(0);
                            SharedRegistry.instance = registry;
                        }
                    }
                }
                return new RegistryService(set, registry);
            }
            case 18:
                // Kinds 18, 19 and 20 each return the value of a different ExecutorsRegistrar lazy
                // field, cast to ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 19:
                return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 20:
                return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.get();
            // Every kind other than 12 and 18 to 20 gets InlineExecutor.INSTANCE.
            default: {
                return InlineExecutor.INSTANCE;
            }
        }
    }

    public ModuleProvider(int kind) {
        // Stores kind as given with no range check, so an unrecognised value falls to each
        // method's default branch.
        this.kind = kind;
    }
}
