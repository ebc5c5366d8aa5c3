/*
 * Firebase object encoder for NetworkConnectionInfo. It writes the network type, then the mobile
 * subtype, each under its own field name. The single INSTANCE holds no state, so it can be shared.
 */
package logging;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NetworkInfoEncoder
        implements ObjectEncoder {

    public final static NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public final static FieldDescriptor NETWORK_TYPE_KEY =
            FieldDescriptor.of("networkType");

    public final static FieldDescriptor MOBILE_SUBTYPE_KEY =
            FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(
            Object obj,
            Object obj2) throws IOException {
        // The casts throw ClassCastException unless obj is a NetworkConnectionInfo and obj2 an
        // ObjectEncoderContext.
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj2;

        // Values are passed on as the getters return them, so a null from either getter reaches
        // the context unchanged.
        context.add(NETWORK_TYPE_KEY,
                networkConnectionInfo.getNetworkType());

        context.add(MOBILE_SUBTYPE_KEY,
                networkConnectionInfo.getMobileSubtype());
    }
}
