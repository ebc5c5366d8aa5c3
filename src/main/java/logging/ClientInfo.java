package logging;

/**
 * Pair of client type and Android details; either may be null.
 */
public final class ClientInfo
        extends CartFragment {

    public final CartFragment.ClientType clientType;
    public final AndroidClientInfoBase androidClientInfo;

    public ClientInfo(CartFragment.ClientType clientType, AndroidClientInfoBase androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final AndroidClientInfoBase getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final CartFragment.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Accepts any CartFragment and compares through its getters, so equal values across
        // implementations compare equal.
        if (!(obj instanceof CartFragment)) {
            return false;
        }

        CartFragment other = (CartFragment) obj;
        return !(this.clientType == null ? other.getClientType() != null : !this.clientType.equals(other.getClientType())) && !(this.androidClientInfo == null ? other.getAndroidClientInfo() != null : !this.androidClientInfo.equals(other.getAndroidClientInfo()));

    }

    @Override
    public final int hashCode() {
        // Same mixing as AndroidClientInfo. With both fields null it gives (1000003 * 1000003) ^
        // 0, wrapped to 32 bits.
        return (((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003) ^ (this.androidClientInfo == null ? 0 : this.androidClientInfo.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("ClientInfo{clientType=").append(this.clientType).append(", androidClientInfo=").append(this.androidClientInfo).append("}").toString();
    }

}
