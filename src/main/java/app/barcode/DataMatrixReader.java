/*
 * Finds a Data Matrix symbol in a binarized image, samples it into a module grid and decodes that
 * grid into a Result with text, raw bytes and any byte-segment and error-correction metadata.
 * Without the PURE_BARCODE hint, Detector locates the four corners, the module counts are
 * estimated from edge transitions, and the grid is sampled through a perspective transform. With
 * the hint, the image is read as an unrotated symbol, one pixel per module. Both branches share
 * one decoder and the same Result assembly.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters; its value is never read, so any value
        // selects the direct sampling branch.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = image.getBlackMatrix();
            Detector detector = new Detector(bits);
            // The rectangle detector's points are refined in two steps before the fourth corner is
            // computed; a null fourth corner ends the search with NotFoundException.
            ResultPoint[] corners = detector.detectSolid1(detector.rectangleDetector.detect());
            detector.detectSolid2(corners);
            ResultPoint fourthCorner = detector.correctTopRight(corners);
            corners[3] = fourthCorner;
            if (fourthCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            // The transform below pairs corner0, corner3, corner2 and corner1 with the grid's
            // top-left, top-right, bottom-right and bottom-left module centres.
            ResultPoint[] ordered = detector.shiftToModuleCenter(corners);
            ResultPoint corner0 = ordered[0];
            ResultPoint corner1 = ordered[1];
            ResultPoint corner2 = ordered[2];
            ResultPoint corner3 = ordered[3];
            // Module counts are the edge's colour transitions plus one, rounded up to even as Data
            // Matrix sizes are: 13 transitions give 14, and 12 give 13, which then becomes 14.
            int dimensionX = detector.transitionsBetween(corner0, corner3) + 1;
            int dimensionY = detector.transitionsBetween(corner2, corner3) + 1;
            if ((dimensionX & 1) == 1) {
                dimensionX++;
            }
            if ((dimensionY & 1) == 1) {
                dimensionY++;
            }
            // Nearly square symbols are sampled as squares.
            if (dimensionX * 4 < dimensionY * 7 && dimensionY * 4 < dimensionX * 7) {
                dimensionX = Math.max(dimensionX, dimensionY);
                dimensionY = dimensionX;
            }
            BitMatrix sampled = GridSampler.getInstance().sampleGrid(bits, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, dimensionX - 0.5f, 0.5f, dimensionX - 0.5f, dimensionY - 0.5f, 0.5f, dimensionY - 0.5f, corner0.getX(), corner0.getY(), corner3.getX(), corner3.getY(), corner2.getX(), corner2.getY(), corner1.getX(), corner1.getY()));
            points = new ResultPoint[]{corner0, corner1, corner2, corner3};
            decoderResult = this.decoder.decode(sampled);
        } else {
            BitMatrix bits = image.getBlackMatrix();
            int[] start = bits.getTopLeftOnBit();
            int[] end = bits.getBottomRightOnBit();
            if (start == null || end == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int width = bits.getWidth();
            int x = start[0];
            int y = start[1];
            // The length of the first black run along the top row is taken as the module size:
            // black from x = 20 until the first white at x = 24 gives 4.
            while (x < width && bits.get(x, y)) {
                x++;
            }
            if (x == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int moduleSize = x - start[0];
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            int top = start[1];
            int bottom = end[1];
            int left = start[0];
            int right = end[0];
            // The bounding box is divided by the module size with integer division: 40 pixels with
            // 4-pixel modules gives 10 columns, and any remainder is dropped.
            int matrixWidth = ((right - left) + 1) / moduleSize;
            int matrixHeight = ((bottom - top) + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Half a module is added so each sample lands on a module centre; with 4-pixel
            // modules, column 3 is read at left + 12 + 2.
            int nudge = moduleSize / 2;
            int sampleTop = top + nudge;
            int sampleLeft = left + nudge;
            BitMatrix matrix = new BitMatrix(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                int sampleY = (row * moduleSize) + sampleTop;
                for (int column = 0; column < matrixWidth; column++) {
                    if (bits.get((column * moduleSize) + sampleLeft, sampleY)) {
                        matrix.set(column, row);
                    }
                }
            }
            points = NO_POINTS;
            decoderResult = this.decoder.decode(matrix);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List list = decoderResult.getByteSegments();
        if (list != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.getECLevel();
        if (str != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
