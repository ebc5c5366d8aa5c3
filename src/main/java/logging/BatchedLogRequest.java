/*
 * Value wrapper around the list of log requests sent as one batch. Equality, hashing and text
 * output are based only on that list.
 */
package logging;

import com.google.android.datatransport.cct.internal.LogRequest;

import java.util.List;

public final class BatchedLogRequest
        extends com.google.android.datatransport.cct.internal.BatchedLogRequest {

    public final List<LogRequest> logRequests;

    public BatchedLogRequest(List<LogRequest> list) {
        // Rejects null up front so equals and hashCode can call the list directly. The list itself
        // is stored, not copied.
        if (list == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests =
                list;
    }

    @Override
    public final List<LogRequest> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public final boolean equals(Object obj2) {
        boolean bool = true;

        // The same object leaves bool at its initial true.
        if (obj2 == this) {
        } else if (obj2 instanceof com.google.android.datatransport.cct.internal.BatchedLogRequest) {
            com.google.android.datatransport.cct.internal.BatchedLogRequest abs2 =
                    (com.google.android.datatransport.cct.internal.BatchedLogRequest) obj2;
            // Works against any library BatchedLogRequest by comparing lists with List.equals,
            // element by element.
            bool = this.logRequests.equals(abs2.getLogRequests());
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1 under the List contract, giving 1 ^ 1000003 =
        // 1000002.
        int i2 = 1000003;
        return this.logRequests.hashCode() ^ i2;
    }


    @Override
    public final String toString() {
        return new StringBuilder("BatchedLogRequest{logRequests=").append(this.logRequests).append("}").toString();
    }

}
