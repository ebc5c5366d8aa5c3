package logging;

import java.io.IOException;

import app.model2.c_2;
import app.model2.d_2;
import app.model2.e;

public final class ClientInfoEncoder implements d_2 {

    public final static ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    public final static c_2 CLIENT_TYPE_KEY =
            c_2.a("clientType");

    public final static c_2 ANDROID_CLIENT_INFO_KEY =
            c_2.a("androidClientInfo");

    /**
     * Writes client type, then Android details, each under its own key. obj must be a CartFragment
     * and obj2 an e, or the casts throw.
     */
    @Override
    public final void a(
            Object obj,
            Object obj2) throws IOException {
        CartFragment clientInfo = (CartFragment)obj;
        e context = (e)obj2;
        context.f(CLIENT_TYPE_KEY,
                clientInfo.getClientType());

        context.f(ANDROID_CLIENT_INFO_KEY,
                clientInfo.getAndroidClientInfo());
    }
}
