package logging;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientInfoEncoder implements ObjectEncoder {

    public final static ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    public final static FieldDescriptor CLIENT_TYPE_KEY =
            FieldDescriptor.of("clientType");

    public final static FieldDescriptor ANDROID_CLIENT_INFO_KEY =
            FieldDescriptor.of("androidClientInfo");

    /**
     * Writes client type, then Android details, each under its own key. obj must be a transport
     * ClientInfo and obj2 an ObjectEncoderContext, or the casts throw.
     */
    @Override
    public final void encode(
            Object obj,
            Object obj2) throws IOException {
        com.google.android.datatransport.cct.internal.ClientInfo clientInfo = (com.google.android.datatransport.cct.internal.ClientInfo)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj2;
        context.add(CLIENT_TYPE_KEY,
                clientInfo.getClientType());

        context.add(ANDROID_CLIENT_INFO_KEY,
                clientInfo.getAndroidClientInfo());
    }
}
