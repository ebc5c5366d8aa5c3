package barcode.row;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

/**
 * Buffers for 4-run guard and 8-run character patterns; sumCounts and pairCounts hold
 * counters.length / 2, which is 4 entries.
 */
public abstract class BarcodePatternReader extends OneDReader {

  public final int[] guardCounts = new int[4];
  public final int[] counters = new int[8];
  public final float[] guardAverages = new float[4];
  public final float[] counterAverages = new float[4];
  public final int[] sumCounts = new int[counters.length / 2];
  public final int[] pairCounts = new int[counters.length / 2];

  /**
   * Decrements the counter whose average is the smallest.
   */
  public static void decrementMinIndex(int[] counters, float[] averages) {
    float value;
    float temp = averages[0];
    int index = 0;
    for (int i = 1; i < counters.length; i++) {
      value = averages[i];
      if (value < temp) {
        temp = value;
        index = i;
      }
    }
    counters[index]--;
  }

  /**
   * Increments the counter whose average is the largest.
   */
  public static void incrementMaxIndex(int[] counters, float[] averages) {
    float value;
    float temp = averages[0];
    int index = 0;
    for (int i = 1; i < counters.length; i++) {
      value = averages[i];
      if (value > temp) {
        temp = value;
        index = i;
      }
    }
    counters[index]++;
  }

  /**
   * @param counters four run lengths
   * @return true if the first two runs take the expected share of the total
   *         and no run is 10x or more of another
   */
  public static boolean isValidGuardRatio(int[] counters) {
    // Example: runs {4,4,1,1} give 8 of 10, ratio 0.8, which passes. Runs {3,2,1,1} give 5 of 7,
    // about 0.714, which fails.
    int item0 = counters[0] + counters[1];
    int item1 = counters[2] + item0 + counters[3];
    float ratio = item0 / (float) item1;

    // All-zero runs make the ratio NaN, which fails both comparisons and returns false.
    if (!(ratio >= 0.7916667f && ratio <= 0.89285713f)) {
      return false;
    }

    // check spread of guards - can't be 10x or more different
    int min = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;
    for (int counter : counters) {
      if (counter > max) {
          max = counter;
      }
      if (counter < min) {
          min = counter;
      }
    }
    // A zero run makes min * 10 zero, so any zero run is rejected.
    return max < min * 10;
  }

  /**
   * Returns the index of the first pattern that matches the counters closely enough.
   */
    public static int findBestPattern(int[] counters, int[][] patterns)
          throws NotFoundException {
        // The first pattern under the 0.2 threshold wins, so a later, closer pattern is never
        // reached. Pattern order matters.
        for (int d = 0; d < patterns.length; d++) {
            if (OneDReader.patternMatchVariance(counters, patterns[d], 0.45f) < 0.2f) {
                return d;
            }
        }

      throw NotFoundException.getNotFoundInstance();
    }
}
