/*
 * Holds one scanned row's counters and its two end points; equality and hashing use only the
 * integer key, so a set or map keeps at most one result per key.
 */
package barcode.row;

import com.google.zxing.ResultPoint;

public final class RowScanResult {
  public final int key;
  public final int[] scanResult;
  public final ResultPoint[] resultPoints;

  public RowScanResult(int row, int[] counters, int left, int right, int rowNumber) {
    this.key = row;
    this.scanResult = counters;
    // Both points take the row number as y, so they mark the left and right ends on that row.
    this.resultPoints = new ResultPoint[] {
        new ResultPoint((float) left, (float) rowNumber),
        new ResultPoint((float) right, (float) rowNumber)
    };
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RowScanResult)) {
      return false;
    }
    RowScanResult that = (RowScanResult) o;
    return this.key == that.key;
  }

  @Override
  public int hashCode() {
    return key;
  }

}
