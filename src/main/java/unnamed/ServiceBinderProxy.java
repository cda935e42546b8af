/*
 * A binder proxy that passes its IBinder and interface descriptor unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {
    public ServiceBinderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
