package report2;

import app.fensatix.Report;

import java.util.Comparator;

/**
 * Orders reports by their own compareTo. Both arguments must be Report, or the cast throws.
 */
public final class ReportComparator implements Comparator {

    public final static ReportComparator INSTANCE = new ReportComparator();

    @Override
    public final int compare(
            Object obj, Object obj2) {
        Report report = (Report) obj;
        Report other = (Report) obj2;
        AdminFragment instance = AdminFragment.INSTANCE;
        return report.compareTo(other);
    }
}
