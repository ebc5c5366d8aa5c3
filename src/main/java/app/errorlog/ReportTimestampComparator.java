package app.errorlog;

import java.util.Comparator;
import java.util.Objects;

public final class ReportTimestampComparator implements Comparator {
    public static final ReportTimestampComparator INSTANCE = new ReportTimestampComparator();

    // Newer timestamps sort first; a missing timestamp on the first report sorts it first,
    // a missing one on the second report sorts it last.
    @Override
    public final int compare(final Object o1, final Object o2) {
        ErrorReport first = (ErrorReport) o1;
        ErrorReport second = (ErrorReport) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(second, "o2");
        // A null first report throws NullPointerException.
        Objects.requireNonNull(first);
        Long firstTimestamp = first.timestamp;
        // A report with no timestamp in first position sorts first, unless both lack one.
        int result = second.timestamp == null ? 0 : -1;
        if (firstTimestamp != null) {
            long firstValue = firstTimestamp;
            Long secondTimestamp = second.timestamp;
            if (secondTimestamp != null) {
                long secondValue = secondTimestamp;
                // Newer first: timestamps 9 and 5 give 9 before 5.
                if (secondValue < firstValue) {
                    return result;
                }
                if (secondValue == firstValue) {
                    return 0;
                }
            }
            // Reached when the second timestamp is missing or newer; in both cases first sorts
            // after second.
            result = 1;
        }
        return result;
    }
}
