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

    public ModuleProvider(DevSettingsModule devSettingsModule, String string2) {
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

    public static void throwAlreadyAttached(FragmentItem fragment, String string2) {
        // The message is the prefix, then fragment.toString(), then the fixed suffix.
        throw new IllegalStateException(new StringBuilder(string2).append((Object)fragment.toString()).append((Object)" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertionWith(String string2, Object object) {
        throw new AssertionError(new StringBuilder(string2).append(object).toString());
    }

    public static void throwIOExceptionBuffer(StringBuffer stringBuffer) throws IOException {
        throw new IOException(stringBuffer.toString());
    }

    public static void throwIOExceptionWith(String string2, Object object) throws IOException {
        throw new IOException(new StringBuilder(string2).append(object).toString());
    }

    public static void throwIllegalArgument(String string2) {
        throw new IllegalArgumentException(string2);
    }

    public static void throwIllegalArgumentAt(int n, int n2, String string2) {
        // n is appended as a number and n2 as a single char, so (5, 41, "at ") gives "at 5)".
        throw new IllegalArgumentException(new StringBuilder(string2).append(n).append((char)n2).toString().toString());
    }

    public static void throwIllegalArgumentMessage(String string2, Object object, Object object2, Object object3, Object object4) {
        throw new IllegalArgumentException(new StringBuilder(string2).append(object).append(object2).append(object3).append(object4).toString());
    }

    public static void throwIllegalArgumentValue(Object object) {
        throw new IllegalArgumentException(object.toString());
    }

    public static void throwIllegalStateMessage(String string2, Object object, Object object2, Object object3) {
        throw new IllegalStateException(new StringBuilder(string2).append(object).append(object2).append(object3).toString());
    }

    public static void throwIllegalStateWith(Object object, Object object2, String string2) {
        throw new IllegalStateException(new StringBuilder(string2).append(object).append(object2).toString().toString());
    }

    public static void throwIndexOutOfBounds(int n, int n2, Object object) {
        throw new IndexOutOfBoundsException(new StringBuilder().append(n).append(object).append(n2).toString());
    }

    public static void throwIndexOutOfBoundsAt(int n, StringBuilder stringBuilder) {
        // Mutates the caller's builder by appending n before using it as the message.
        stringBuilder.append(n);
        throw new IndexOutOfBoundsException(stringBuilder.toString());
    }

    public static void throwIndexOutOfBoundsMessage(String string2) {
        throw new IndexOutOfBoundsException(string2);
    }

    public static void throwUnsupported(String string2) {
        throw new UnsupportedOperationException(string2);
    }

    @Override
    public String getSdkVersion(Context context) {
        int n = this.kind;
        String empty = "";
        switch (n) {
            case 28: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Kind 28 reports targetSdkVersion and every other kind reports minSdkVersion, as
                // a decimal string; a null ApplicationInfo gives an empty string.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : empty;
            }
            default: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : empty;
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
                LazyValue lazyExecutor = ExecutorsRegistrar.BG_EXECUTOR;
                return InlineExecutor.INSTANCE;
            }
        }
    }

    public ModuleProvider(int n) {
        // Stores kind as given with no range check, so an unrecognised value falls to each
        // method's default branch.
        this.kind = n;
    }
}
