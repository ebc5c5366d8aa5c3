/*
 * Comparator that orders instrument reports by delegating to InstrumentData.compareTo. INSTANCE is
 * a shared copy that holds no state.
 */
package report2;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class ReportComparator implements Comparator {

    public final static ReportComparator INSTANCE = new ReportComparator();

    @Override
    public final int compare(
            Object obj, Object obj2) {
        // Raw Comparator: any argument that is not an InstrumentData makes these casts throw
        // ClassCastException.
        InstrumentData report = (InstrumentData) obj;
        InstrumentData other = (InstrumentData) obj2;
        ReportComparator instance = ReportComparator.INSTANCE;
        return report.compareTo(other);
    }
}
