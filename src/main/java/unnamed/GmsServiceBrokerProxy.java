package unnamed;

import android.os.IBinder;

/* Proxy for the Play services service broker reached through a bound binder. */
public final class GmsServiceBrokerProxy extends BinderProxyBase {
    public GmsServiceBrokerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IGmsServiceBroker");
    }
}
