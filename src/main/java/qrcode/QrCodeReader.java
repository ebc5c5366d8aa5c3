package qrcode;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.qrcode.decoder.Decoder;

import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.GridSampler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.decoder.Version;

/**
 * Reader for QR codes. With PURE_BARCODE it samples the image directly as an upright, tightly
 * cropped symbol. Otherwise it scans rows for three finder patterns, fits a perspective transform
 * and samples the module grid. It keeps no state between calls, so reset has nothing to clear.
 */
public class QrCodeReader implements Reader {

   /**
    * Shared zero-length array used as the points of a pure-barcode result, because that mode
    * locates no points.
    */
   public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

   public final Decoder decoder = new Decoder();

   @Override
   public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
      return decode(image, null);
   }

   /**
    * Locates and decodes a QR code in an image.
    *
    * @return the decoded result
    * @throws NotFoundException     if a QR code cannot be found
    * @throws FormatException       if a QR code cannot be decoded
    */
   @Override
   public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
           throws NotFoundException, ChecksumException, FormatException {
      DecoderResult decoderResult;
      ResultPoint[] points;
      // Only the presence of the PURE_BARCODE key matters; its value is never read. The same holds
      // for TRY_HARDER below.
      if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
         BitMatrix bits = extractPureBits(image.getBlackMatrix());
         decoderResult = decoder.decode(bits, hints);
         points = EMPTY_POINTS;
      } else {
         BitMatrix matrix = image.getBlackMatrix();

         Detector detector = new Detector(matrix);

         // The same callback goes to both the detector and the finder so that both can report
         // candidate points.
         ResultPointCallback rcb = hints == null ? null
                 : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
         detector.resultPointCallback = rcb;

         FinderPatternFinder fpf = new FinderPatternFinder(matrix, rcb);
         boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
         int maxI = matrix.getHeight();
         int maxJ = matrix.getWidth();

         // Row step grows with the image height, but is never below 3
         int iSkip = (3 * maxI) / 388;
         // Heights under 388 rows, or TRY_HARDER, give every third row. For example, a height of
         // 1000 gives 3000 / 388 = 7, so every 7th row is scanned.
         if (iSkip < 3 || tryHarder) {
            iSkip = 3;
         }

         boolean done = false;
         // Run lengths of the five alternating runs black, white, black, white, black.
         // currentState is the index of the run being counted (0 to 4), and even states are black.
         int[] stateCount = new int[5];
         // Starting at iSkip - 1 with a step of 3 scans rows 2, 5, 8, and so on.
         for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {

            fpf.clearCounts(stateCount); // Clear counts

            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
               if (fpf.image.get(j, i))
               {
                  // Black pixel
                  if ((currentState & 1) == 1) {
                     currentState++; // Counting white pixels
                  }
                  // A black pixel either extends the current black run or starts the next one
                  // after a white run.
                  stateCount[currentState]++;
               } else
               { // White pixel
                  // A white pixel while in a black state ends that black run.
                  if ((currentState & 1) == 0) {
                     if (currentState == 4) { // A winner?
                        if (FinderPatternFinder.checkRatio(stateCount)) { // Yes
                           // Once a center is accepted, the scan drops to every other row, and the
                           // row index may also jump ahead below.
                           if((fpf.handlePossibleCenter(stateCount, i, j))) {
                              // Start examining every other line
                              iSkip = 2;
                              // hasSkipped means a row jump has already been made, so only check
                              // whether enough centers are confirmed instead of jumping again.
                              if (fpf.hasSkipped) {
                                 done = fpf.haveMultiplyConfirmedCenters();
                              } else {
                                 int rowSkip = 0;
                                 if (fpf.possibleCenters.size() > 1) {
                                    FinderPattern firstConfirmedCenter = null;
                                    for (FinderPattern center : fpf.possibleCenters) {
                                       if (center.count >= 2) {
                                          if (firstConfirmedCenter == null) {
                                             firstConfirmedCenter = center;
                                          } else {
                                             // We have two confirmed centers
                                             // How far down can we skip before resuming looking for the next
                                             // pattern? In the worst case, only the difference between the
                                             // difference in the x / y coordinates of the two centers.
                                             // This is the case where you find top left last.
                                             fpf.hasSkipped = true;
                                             // Example: confirmed centers at (100,100) and
                                             // (300,120) give (200 - 20) / 2 = 90 rows.
                                             rowSkip = (int) (Math.abs(firstConfirmedCenter.getX() - center.getX()) -
                                                     Math.abs(firstConfirmedCenter.getY() - center.getY())) / 2;
                                             break;
                                          }
                                       }
                                    }
                                 }
                                 // Jump only when the skip exceeds the width of the center run;
                                 // otherwise keep scanning row by row.
                                 if (rowSkip > stateCount[2]) {
                                    // Skip rows between row of lower confirmed center
                                    // and top of presumed third confirmed center
                                    // but back up a bit to get a full chance of detecting
                                    // it, entire width of center of finder pattern

                                    // Skip by rowSkip, but back off by stateCount[2] (size of last center
                                    // of pattern we saw) to be conservative, and also back off by iSkip which
                                    // is about to be re-added
                                    i += rowSkip - stateCount[2] - iSkip;
                                    // Setting j to the last column ends this row, so the outer
                                    // loop resumes just after the jumped rows.
                                    j = maxJ - 1;
                                 }
                              }
                              // Counts restart so that a further pattern on the same row is
                              // measured from scratch.
                              fpf.clearCounts(stateCount);
                              currentState = 0;
                           } else {
                              // Not a center: keep the last black, white, black runs as the start
                              // of a possible next pattern and resume in state 3, counting white.
                              fpf.shiftCounts(stateCount);
                              currentState = 3;
                           }
                        } else {
                           // Ratio failed: reuse the last three runs in the same way as above.
                           fpf.shiftCounts(stateCount);
                           currentState = 3;
                        }
                     } else {
                        // The black run is finished, so move on to counting the following white
                        // run.
                        stateCount[++currentState]++;
                     }
                  } else { // Counting black pixels
                     stateCount[currentState]++;
                  }
               }
            }
            // A pattern touching the right edge has no trailing white pixel, so it is checked once
            // the row ends, with maxJ as its end column.
            if (FinderPatternFinder.checkRatio(stateCount)) {
               if (fpf.handlePossibleCenter(stateCount, i, maxJ)) {
                  iSkip = stateCount[0];
                  if (fpf.hasSkipped) {
                     // Found a third one
                     done = fpf.haveMultiplyConfirmedCenters();
                  }
               }
            }
         }


         // This is the finder's own list, so the sort below reorders it in place.
         List<FinderPattern> infos = fpf.possibleCenters;
         if (infos.size() < 3) {
            throw NotFoundException.getNotFoundInstance();
         }

         // Sort by estimated module size to speed up the upcoming checks
         infos.sort(FinderPatternFinder.MODULE_SIZE_COMPARATOR);

         // The score is zero when the longest squared side is exactly twice each of the other two
         // squared sides. For example, squared sides 50, 50 and 100 score 0, and the lowest score wins.
         double bestSquaredDistance = Double.MAX_VALUE;
         // no need to check i/j, because we have at least 3 points
         double A[] = new double[3];
         FinderPattern bestInfos[] = new FinderPattern[3];
         for (int i = 0; i < infos.size() - 2; i++) {
            FinderPattern a = infos.get(i);
            for (int j = i + 1; j < infos.size() - 1; j++) {
               FinderPattern b = infos.get(j);
               double distAB = FinderPatternFinder.distance(a, b);
               for (int k = j + 1; k < infos.size(); k++) {
                  FinderPattern c = infos.get(k);
                  // c is compared only against a. For example, with a at 4.0, any c above 5.6 is
                  // rejected.
                  if (c.estimatedModuleSize > 1.4f * a.estimatedModuleSize) {
                     // module size more than 40% larger, so not part of the same code
                     continue;
                  }

                  // we also check, if angles have sane values
                  A[0] = distAB * distAB;
                  A[1] = Math.pow(FinderPatternFinder.distance(b, c), 2);
                  A[2] = Math.pow(FinderPatternFinder.distance(a, c), 2);
                  Arrays.sort(A);
                  double squaredDistance = Math.abs(A[2] - A[1]*2) + Math.abs(A[2] - A[0]*2);
                  if (squaredDistance < bestSquaredDistance) {
                     bestSquaredDistance = squaredDistance;
                     bestInfos[0] = a;
                     bestInfos[1] = b;
                     bestInfos[2] = c;
                  }
               }
            }
         }

          // The score is still MAX_VALUE only if every triple failed the module-size test.
          if (bestSquaredDistance == Double.MAX_VALUE) {
              throw NotFoundException.getNotFoundInstance();
          }
          // orderBestPatterns reorders bestInfos in place before wrapping it.
          FinderPatternInfo info = orderBestPatterns(bestInfos);

         ResultPoint topLeft = info.topLeft;
         ResultPoint topRight = info.topRight;
         ResultPoint bottomLeft = info.bottomLeft;

         // A finder pattern is 7 modules wide, so its center lies 3.5 modules in from the symbol
         // edge.
         final float r = 3.5f;
         float moduleSize = (detector.calculateModuleSize(topLeft, topRight) +
                 detector.calculateModuleSize(topLeft, bottomLeft)) / 2.0f;
         // Module sizes under one pixel are rejected.
         if (moduleSize < 1.0f) {
            throw NotFoundException.getNotFoundInstance();
         }
         float dimension = computeDimension(topLeft, topRight, bottomLeft, moduleSize);
         // QR dimensions are 4 * version + 17, so they must be 1 mod 4. For example, 21 is version
         // 1 and 25 is version 2.
         if ((int) dimension % 4 != 1) {
            throw FormatException.getFormatInstance();
         }
         Version provisionalVersion;
         try {
            // Any IllegalArgumentException from the version lookup is reported as a
            // FormatException.
            provisionalVersion = Version.getVersionForNumber(((int) dimension - 17) / 4);
         } catch (IllegalArgumentException e) {
            throw FormatException.getFormatInstance();
         }
         // Modules between finder centers: for version 2 this is 25 - 7 = 18.
         int modulesBetweenFPCenters = provisionalVersion.getDimensionForVersion() - 7;

         ResultPoint alignmentPattern = null;
         // Anything above version 1 has an alignment pattern
         if (provisionalVersion.getAlignmentPatternCenters().length > 0) {

            // Guess where a "bottom right" finder pattern would have been
            float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();

            // Estimate that alignment pattern is closer by 3 modules
            // from "bottom right" to known top left location
            float correctionToTopLeft = 1.0f - 3.0f / (float) modulesBetweenFPCenters;
            int estAlignmentX = (int) (topLeft.getX() + correctionToTopLeft * (bottomRightX - topLeft.getX()));
            int estAlignmentY = (int) (topLeft.getY() + correctionToTopLeft * (bottomRightY - topLeft.getY()));

            // Kind of arbitrary -- expand search radius before giving up
            // If we didn't find alignment pattern... well try anyway without it
            for (int i = 4; i <= 16; i <<= 1) {
               try {
                  alignmentPattern = detector.findAlignmentInRegion(moduleSize,
                          estAlignmentX,
                          estAlignmentY,
                          (float) i);
                  break;
               } catch (NotFoundException re) {
                  // try next round
               }
            }
         }

         // Despite its name, this value is dimension - 3.5. For dimension 25, the finder centers
         // map to 3.5 and 21.5.
         float dimMinusThree = dimension - r;
         float dstTopLeftX = r;
         float dstTopLeftY = r;
         float dstTopRightX = dimMinusThree;
         float dstTopRightY = r;
         float dstBottomRightX = dimMinusThree;
         float dstBottomRightY = dimMinusThree;
         float dstBottomLeftX = r;
         float dstBottomLeftY = dimMinusThree;
         float srcBottomRightX;
         float srcBottomRightY;

         if (alignmentPattern != null) {
            srcBottomRightX = alignmentPattern.getX();
            srcBottomRightY = alignmentPattern.getY();
            // The alignment center lies 3 modules further in than a fourth finder center would,
            // for example 21.5 becomes 18.5.
            dstBottomRightX -= 3.0f;
            dstBottomRightY -= 3.0f;
         } else {
            // Don't have an alignment pattern, just make up the bottom-right point
            srcBottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            srcBottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();
         }

         // Maps module coordinates (the dst values) onto image coordinates (the found points).
         PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(
                 dstTopLeftX, dstTopLeftY, dstTopRightX, dstTopRightY,
                 dstBottomRightX, dstBottomRightY, dstBottomLeftX, dstBottomLeftY,
                 topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                 srcBottomRightX, srcBottomRightY, bottomLeft.getX(), bottomLeft.getY());

         BitMatrix sourceImage = (BitMatrix) detector.image;
         // Samples a dimension-by-dimension grid, one bit per module.
         BitMatrix grid = GridSampler.getInstance().sampleGrid(sourceImage, (int) dimension, (int) dimension, transform);

         if (alignmentPattern == null) {
            // Point order is bottom-left, top-left, top-right, with the alignment pattern last
            // when found. The swap below depends on this order.
            points = new ResultPoint[]{bottomLeft, topLeft, topRight};
         } else {
            points = new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
         }
         decoderResult = decoder.decode(grid, hints);
      }
      Object other = decoderResult.getOther();
      // The length check skips the swap for pure barcodes, whose points array is empty.
      if (other instanceof QRCodeDecoderMetaData && ((QRCodeDecoderMetaData) other).isMirrored()
              && points.length >= 3) {
         // Mirrored code: swap bottom-left and top-right points
         ResultPoint p0 = points[0];
         points[0] = points[2];
         points[2] = p0;
      }
       Result result = new Result(decoderResult.getText(),
                                  decoderResult.getRawBytes(),
                                  points,
                                  BarcodeFormat.QR_CODE);
      List<byte[]> byteSegments = decoderResult.getByteSegments();
      if (byteSegments != null) {
         result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getECLevel();
      if (ecLevel != null) {
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      // Structured-append data is attached only when both the sequence number and the parity are
      // non-negative.
      if (decoderResult.getStructuredAppendParity() >= 0 && decoderResult.getStructuredAppendSequenceNumber() >= 0) {
         result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                            decoderResult.getStructuredAppendSequenceNumber());
         result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                            decoderResult.getStructuredAppendParity());
      }
      return result;
   }

   @Override
   public void reset() {
      // do nothing
   }

   /**
    * Treats the first and last black pixels as the symbol's corners. It then reads one pixel per
    * module, so any rotation or skew breaks it.
    */
   private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

      int[] leftTopBlack = image.getTopLeftOnBit();
      int[] rightBottomBlack = image.getBottomRightOnBit();
      if (leftTopBlack == null || rightBottomBlack == null) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Module size is measured along the diagonal through the top-left finder pattern.
      float moduleSize = moduleSize(leftTopBlack, image);

      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      int left = leftTopBlack[0];
      int right = rightBottomBlack[0];
      if (left >= right || top >= bottom) {
         throw NotFoundException.getNotFoundInstance();
      }

      if (bottom - top != right - left) {
         // Special case, where bottom-right module wasn't black so we found something else in the last row
         // Assume it's a square, so use height as the width
         right = left + (bottom - top);
         if (right >= image.getWidth()) {
            // Abort if that would not make sense -- off image
            throw NotFoundException.getNotFoundInstance();
         }
      }

      // Example: a region 210 pixels wide with 10-pixel modules gives 21 modules.
      int matrixWidth = Math.round((right - left + 1) / moduleSize);
      int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
      if (matrixWidth <= 0 || matrixHeight <= 0) {
         throw NotFoundException.getNotFoundInstance();
      }
      if (matrixHeight != matrixWidth) {
          // Only possibly decode square regions
          throw NotFoundException.getNotFoundInstance();
      }

      // Push in the "border" by half the module width so that we start
      // sampling in the middle of the module. Just in case the image is a
      // little off, this will help recover.
      int nudge = (int) (moduleSize / 2.0f);
      // Example: a module size of 10 gives a nudge of 5 pixels.
      top += nudge;
      left += nudge;

      // Pull back if the last sampled column would lie beyond the right edge
      int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
      // An overshoot larger than the nudge means the module size estimate is off, so the symbol is
      // rejected instead of sampled.
      if (nudgedTooFarRight > 0) {
         if (nudgedTooFarRight > nudge) {
            throw NotFoundException.getNotFoundInstance();
         }
         left -= nudgedTooFarRight;
      }
      // Pull back if the last sampled row would lie below the bottom edge
      int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
      if (nudgedTooFarDown > 0) {
         if (nudgedTooFarDown > nudge) {
            throw NotFoundException.getNotFoundInstance();
         }
         top -= nudgedTooFarDown;
      }

      // Now just read off the bits
      BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
      for (int y = 0; y < matrixHeight; y++) {
         // Module offsets are truncated, not rounded.
         int iOffset = top + (int) (y * moduleSize);
         for (int x = 0; x < matrixWidth; x++) {
            if (image.get(left + (int) (x * moduleSize), iOffset)) {
               bits.set(x, y);
            }
         }
      }
      return bits;
   }

   /**
    * Walks diagonally from the top-left black pixel. The fifth color change leaves the 7-module
    * finder pattern, so the walked distance divided by 7 gives the module size. For example, 70
    * pixels gives 10.
    */
   private static float moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
      int height = image.getHeight();
      int width = image.getWidth();
      int x = leftTopBlack[0];
      int y = leftTopBlack[1];
      boolean inBlack = true;
      int transitions = 0;
      while (x < width && y < height) {
         if (inBlack != image.get(x, y)) {
            if (++transitions == 5) {
               break;
            }
            inBlack = !inBlack;
         }
         x++;
         y++;
      }
      // Reaching an image edge before five changes means no complete finder pattern was crossed.
      if (x == width || y == height) {
         throw NotFoundException.getNotFoundInstance();
      }
      return (x - leftTopBlack[0]) / 7.0f;
   }

   /**
    * Averages the module counts along the two sides, adds 7 for the half-patterns at each end, and
    * snaps to 4k + 1. Remainder 0 is raised, remainder 2 is lowered and remainder 3 is rejected.
    * For example, 24 and 26 both become 25, while 27 throws.
    */
   private static float computeDimension(ResultPoint topLeft,
                                         ResultPoint topRight,
                                         ResultPoint bottomLeft,
                                         float moduleSize) throws NotFoundException {
      int tltrCentersDimension = MathUtils.round(MathUtils.distance(topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY()) / moduleSize);
      int tlblCentersDimension = MathUtils.round(MathUtils.distance(topLeft.getX(), topLeft.getY(), bottomLeft.getX(), bottomLeft.getY()) / moduleSize);
      int dimension = ((tltrCentersDimension + tlblCentersDimension) / 2) + 7;
      switch (dimension & 0x03) { // mod 4
         case 0:
            dimension++;
            break;
         // 1? do nothing
         case 2:
            dimension--;
          return (float)dimension;
         case 3:
            throw NotFoundException.getNotFoundInstance();
      }
      return (float)dimension;
   }

   /**
    * The corner pattern B is the one opposite the longest side. The result is written back into
    * the array in the order A, B, C.
    */
   private static FinderPatternInfo orderBestPatterns(FinderPattern[] patterns) {

      // Find distances between pattern centers
      float zeroOneDistance = ResultPoint.distance(patterns[0], patterns[1]);
      float oneTwoDistance = ResultPoint.distance(patterns[1], patterns[2]);
      float zeroTwoDistance = ResultPoint.distance(patterns[0], patterns[2]);

      FinderPattern pointA, pointB, pointC;
      // Assume one closest to other two is B; A and C will just be guesses at first
      if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
         pointB = patterns[0];
         pointA = patterns[1];
         pointC = patterns[2];
      } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
         pointB = patterns[1];
         pointA = patterns[0];
         pointC = patterns[2];
      } else {
         pointB = patterns[2];
         pointA = patterns[0];
         pointC = patterns[1];
      }

      // Use cross product to figure out if BC is clockwise or counterclockwise from AB
      float cross = ((pointC.getX() - pointB.getX()) * (pointA.getY() - pointB.getY())
            - (pointC.getY() - pointB.getY()) * (pointA.getX() - pointB.getX()));
      // A negative cross product swaps A and C, so the order does not depend on which one was
      // guessed first.
      if (cross < 0.0f) {
         FinderPattern temp = pointA;
         pointA = pointC;
         pointC = temp;
      }

      patterns[0] = pointA;
      patterns[1] = pointB;
      patterns[2] = pointC;

      return new FinderPatternInfo(patterns);
   }

}
