/*
 * Immutable log event value for the transport logging library. It holds timestamps, an optional
 * event code, a source extension given as bytes or as JSON text, a timezone offset and network
 * info. The constructor stores each value as given, including the byte array without copying, and
 * the getters return those same references. equals accepts any LogEvent from the library and
 * compares fields in constructor order, comparing the bytes by content. hashCode mixes the same
 * fields in the same order.
 */
package logging;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEvent
        extends com.google.android.datatransport.cct.internal.LogEvent {

    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * Shared with the caller and with getSourceExtension. Changing the array's contents later
     * changes equals and hashCode results.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    /**
     * Mutable holder with boxed versions of the event fields, so each one can be null until
     * filled. It has no methods of its own.
     */
    public static final class LogEventBuilder {

        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
    }

    /**
     * Arguments arrive in the order that equals and hashCode compare them; eventCode, both
     * extensions and networkConnectionInfo may be null.
     */
    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {

        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    public final NetworkConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    @Override
    public final byte[] getSourceExtension() {
        return this.sourceExtension;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof com.google.android.datatransport.cct.internal.LogEvent)) {
            return false;
        }

        com.google.android.datatransport.cct.internal.LogEvent abs = (com.google.android.datatransport.cct.internal.LogEvent) obj;
        // The primitive timestamps and the event code are checked before the byte array and the
        // longer strings.
        if (this.eventTimeMs == abs.getEventTimeMs()) {
            boolean z2;
            if (this.eventCode == null) {
                z2 = abs.getEventCode() == null;
            } else {
                z2 = this.eventCode.equals(abs.getEventCode());
            }
            if (z2 && this.eventUptimeMs == abs.getEventUptimeMs()) {
                // Reads the field directly when the other side is this class, otherwise uses its
                // getter. Arrays.equals compares contents and treats two null arrays as equal.
                if (!Arrays.equals(this.sourceExtension, abs instanceof LogEvent ? ((LogEvent) abs).sourceExtension : abs.getSourceExtension())) {
                    z = false;
                } else if (this.sourceExtensionJsonProto3 == null ? abs.getSourceExtensionJsonProto3() == null : this.sourceExtensionJsonProto3.equals(abs.getSourceExtensionJsonProto3())) {
                    if (this.timezoneOffsetSeconds == abs.getTimezoneOffsetSeconds()) {
                        // The last check decides the result, so z ends up true only if every
                        // earlier field also matched.
                        z = this.networkConnectionInfo == null ? abs.getNetworkConnectionInfo() == null : this.networkConnectionInfo.equals(abs.getNetworkConnectionInfo());
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return z;
    }

    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        long j = this.eventTimeMs;
        // Each long is folded to an int as its high 32 bits XOR its low 32 bits; for example
        // 0x100000002 becomes 2 ^ 1 = 3. Each further field is multiplied by 1000003 and XORed in,
        // with null counting as 0.
        int i2 = ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode());
        long j2 = this.eventUptimeMs;
        // Arrays.hashCode works by content, matching Arrays.equals in equals. A null array hashes
        // to 0.
        i2 = (((((i2 * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode());
        long j3 = this.timezoneOffsetSeconds;
        i2 = ((i2 * 1000003) ^ ((int) ((j3 >>> 32) ^ j3))) * 1000003;
        if (this.networkConnectionInfo != null) {
            i = this.networkConnectionInfo.hashCode();
        }
        return i2 ^ i;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes as a list of signed numbers, or null for a null array.
        return new StringBuilder("LogEvent{eventTimeMs=").append(this.eventTimeMs).append(", eventCode=").append(this.eventCode).append(", eventUptimeMs=").append(this.eventUptimeMs).append(", sourceExtension=").append(Arrays.toString(this.sourceExtension)).append(", sourceExtensionJsonProto3=").append(this.sourceExtensionJsonProto3).append(", timezoneOffsetSeconds=").append(this.timezoneOffsetSeconds).append(", networkConnectionInfo=").append(this.networkConnectionInfo).append("}").toString();
    }

}
