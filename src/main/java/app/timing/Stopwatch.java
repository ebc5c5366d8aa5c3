package app.timing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps two start readings: a wall-clock time for display and a nanoTime reading that drives all
 * elapsed calculations.
 */
public class Stopwatch implements Parcelable {

    /**
     * Wall-clock time of the start in microseconds.
     */
    public long wallClockMicros;

    /**
     * Nanosecond time record for core stopwatch functionality.
     */
    public long nanoTime;

    /**
     * Parcel serialization creator.
     */
    public static final Creator<Stopwatch> CREATOR = new Creator<Stopwatch>() {

        @Override
        public Stopwatch createFromParcel(Parcel in) {
            return new Stopwatch(in);
        }

        @Override
        public Stopwatch[] newArray(int size) {
            return new Stopwatch[size];
        }
    };

    /**
     * Starts the stopwatch at the current time.
     */
    public Stopwatch() {
        // Wall clock has millisecond resolution only, e.g. 1500 ms becomes 1500000 µs.
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    /**
     * Creates a stopwatch from a time given in microseconds.
     *
     * @param micros time in microseconds.
     */
    public Stopwatch(long micros) {
        wallClockMicros = micros;
        // Both fields derive from micros, so nanoTime is micros × 1000 (5 µs gives 5000 ns), not a
        // System.nanoTime reading.
        nanoTime = TimeUnit.MICROSECONDS.toNanos(micros);
    }

    /**
     * Restores a stopwatch from a parcel.
     *
     * @param in parcel
     */
    public Stopwatch(final Parcel in) {
        // Read order must match writeToParcel: wall clock first, then nanoTime.
        wallClockMicros = in.readLong();
        nanoTime = in.readLong();
    }

    /**
     * Time elapsed since the start of this stopwatch.
     *
     * @return elapsed time in microseconds
     */
    public long elapsedMicros() {
        // toMicros truncates, e.g. 1999 ns elapsed reports 1 µs.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - nanoTime);
    }

    /**
     * Compares duration against other stopwatch.
     *
     * @param other the other stopwatch to compare to.
     * @return difference in microseconds
     */
    public long elapsedSince(final Stopwatch other) {
        // Positive when the other stopwatch started after this one; negative when it started
        // before.
        return TimeUnit.NANOSECONDS.toMicros(other.nanoTime - nanoTime);
    }

    /**
     * Resets the time.
     */
    public void reset() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeLong(wallClockMicros);
        dest.writeLong(nanoTime);
    }
}
