/*
 * Value pairing a client type with Android device details for the transport logging library. Both
 * fields are set once and exposed through the getters. equals, hashCode and toString use exactly
 * these two fields.
 */
package logging;

public final class ClientInfo
        extends com.google.android.datatransport.cct.internal.ClientInfo {

    public final com.google.android.datatransport.cct.internal.ClientInfo.ClientType clientType;
    public final com.google.android.datatransport.cct.internal.AndroidClientInfo androidClientInfo;

    /**
     * Either argument may be null; equals and hashCode treat null as a distinct value instead of
     * failing.
     */
    public ClientInfo(com.google.android.datatransport.cct.internal.ClientInfo.ClientType clientType, com.google.android.datatransport.cct.internal.AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final com.google.android.datatransport.cct.internal.AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final com.google.android.datatransport.cct.internal.ClientInfo.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Accepts any transport ClientInfo and compares through its getters, so equal values across
        // implementations compare equal.
        if (!(obj instanceof com.google.android.datatransport.cct.internal.ClientInfo)) {
            return false;
        }

        com.google.android.datatransport.cct.internal.ClientInfo other = (com.google.android.datatransport.cct.internal.ClientInfo) obj;
        // Both parts must match. Each part counts as equal when both sides are null, or when its
        // own equals returns true.
        return !(this.clientType == null ? other.getClientType() != null : !this.clientType.equals(other.getClientType())) && !(this.androidClientInfo == null ? other.getAndroidClientInfo() != null : !this.androidClientInfo.equals(other.getAndroidClientInfo()));

    }

    @Override
    public final int hashCode() {
        // Example: with both fields null the result is 1000003 * 1000003, which wraps in int
        // arithmetic to -721379959. Because the type's hash is multiplied and the details' hash is
        // not, swapping their values gives a different hash.
        return (((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003) ^ (this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode());
    }

    @Override
    public final String toString() {
        // Nested values print through their own toString, so androidClientInfo shows all of its
        // fields here.
        return new StringBuilder("ClientInfo{clientType=").append(this.clientType).append(", androidClientInfo=").append(this.androidClientInfo).append("}").toString();
    }

}
