/*
 * A service connection that passes binding results to the client object by posting Handler
 * messages. On connect it turns the binder into a service-broker proxy, stores it on the client
 * under a lock, and posts message 7 with the service id. A null binder instead posts message 4 or
 * 5, depending on a state value read under another lock. On disconnect it clears the stored proxy
 * under the same lock used on connect and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class GmsServiceConnection implements ServiceConnection {
    public final BaseGmsClient client;
    public final int serviceId;

    public GmsServiceConnection(BaseGmsClient client, int serviceId) {
        this.client = client;
        this.serviceId = serviceId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        BaseGmsClient gmsClient = this.client;
        // A null binder is not treated as a connection. CONNECTING_LOCAL selects message 5 and also
        // sets a flag on the client, and any other state selects message 4.
        if (binder == null) {
            int state;
            synchronized (gmsClient.stateLock) {
                state = gmsClient.connectionState;
            }
            int what;
            if (state == BaseGmsClient.CONNECTING_LOCAL) {
                gmsClient.localServiceMissing = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = gmsClient.handler;
            // arg1 is read from the client when the message is sent, and arg2 is 16.
            handler.sendMessage(handler.obtainMessage(what, gmsClient.connectionAttempts.get(), 16));
            return;
        }
        synchronized (gmsClient.serviceBrokerLock) {
            BaseGmsClient target = this.client;
            // queryLocalInterface returns an interface only for an in-process binder. An existing
            // proxy of the right type is reused, and anything else, including a remote binder, is
            // wrapped in a new proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            target.serviceBroker = queryLocalInterface != null && queryLocalInterface instanceof GmsServiceBrokerProxy
                    ? (GmsServiceBrokerProxy) queryLocalInterface
                    : new GmsServiceBrokerProxy(binder);
        }
        BaseGmsClient target = this.client;
        int id = this.serviceId;
        ServiceConnectedPayload payload = new ServiceConnectedPayload(target, 0);
        Handler handler = target.handler;
        // Message 7 carries the service id as arg1, -1 as arg2 and a payload bound to the client.
        handler.sendMessage(handler.obtainMessage(7, id, -1, payload));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        BaseGmsClient gmsClient;
        // This uses the same lock as the connect path, so clearing the proxy and assigning it
        // never interleave. The message sent afterwards carries the service id and 1.
        synchronized (this.client.serviceBrokerLock) {
            gmsClient = this.client;
            gmsClient.serviceBroker = null;
        }
        int id = this.serviceId;
        Handler handler = gmsClient.handler;
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
