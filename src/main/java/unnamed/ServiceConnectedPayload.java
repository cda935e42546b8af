package unnamed;

/* Carried by message 7: the client whose service was bound and the binding's result code (0 is success). */
public final class ServiceConnectedPayload {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final int resultCode;

    public ServiceConnectedPayload(com.google.android.gms.common.internal.BaseGmsClient client, int resultCode) {
        this.client = client;
        this.resultCode = resultCode;
    }
}
