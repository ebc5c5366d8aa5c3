package app.task;

/**
 * Id lists for constants numbered from 1 without gaps.
 */
public final class IntArrays {

    /**
     * The ids 1 through last, in order; e.g. range(3) gives {1, 2, 3}.
     */
    public static int[] range(int last) {
        int[] ids = new int[last];
        for (int i = 0; i < last; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    /**
     * The 0-based position of a value from range(): value 1 gives 0.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
