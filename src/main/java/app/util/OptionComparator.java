/*
 * Compares in one of two modes chosen at construction. BY_KEY orders options by their string id,
 * and BY_MODIFIED orders files by last-modified time, oldest first.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public final class OptionComparator implements Comparator {
    public static final OptionComparator BY_KEY = new OptionComparator(0);
    public static final OptionComparator BY_MODIFIED = new OptionComparator(1);

    public final int mode;

    public OptionComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                Options.Option left = (Options.Option) o1;
                Options.Option right = (Options.Option) o2;
                // Plain String.compareTo gives a lexicographic, case-sensitive order, which the
                // prefix walk in ImmutableOptions relies on.
                return left.getId().compareTo(right.getId());
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                // Long.compare avoids overflow from subtracting timestamps; a file that does not
                // exist reports 0 and sorts first.
                return Long.compare(file1.lastModified(), file2.lastModified());
        }
    }
}
