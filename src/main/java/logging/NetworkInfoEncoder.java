package logging;

import java.io.IOException;

import app.model2.c_2;
import app.model2.d_2;
import app.model2.e;

public final class NetworkInfoEncoder
        implements d_2 {

    public final static NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public final static c_2 NETWORK_TYPE_KEY =
            c_2.a("networkType");

    public final static c_2 MOBILE_SUBTYPE_KEY =
            c_2.a("mobileSubtype");

    /**
     * Emits networkType, then mobileSubtype, into the context. Arguments of any other type make
     * the casts throw.
     */
    @Override
    public final void a(
            Object obj,
            Object obj2) throws IOException {
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo)obj;
        e context = (e)obj2;

        context.f(NETWORK_TYPE_KEY,
                networkConnectionInfo.getNetworkType());

        context.f(MOBILE_SUBTYPE_KEY,
                networkConnectionInfo.getMobileSubtype());
    }
}
