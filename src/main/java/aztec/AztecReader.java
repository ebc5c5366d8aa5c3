/*
 * Reads an Aztec barcode from a binarized image: a ZXing Detector locates the symbol, a Decoder
 * reads its bits, and the text, raw bytes, points and optional metadata are packed into a Result.
 * Detection is tried with false and, if that pass yields nothing, with true, keeping the first
 * pass's exception for reporting.
 */
package aztec;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.aztec.AztecDetectorResult;

import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
  @Override
  public Result decode(BinaryBitmap image) {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
    try {
      ResultPoint[] points;
      Result result;
      DecoderResult decoderResult;
      FormatException formatException = null;
      NotFoundException notFoundException = null;
      // One detector over the image's black matrix serves both detection passes.
      Detector detector =new Detector(image.getBlackMatrix());
      decoderResult=null;
      points =null;
      try {
        AztecDetectorResult detectorResult = detector.detect(false);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException e) {
        notFoundException = e;
      } catch (com.google.zxing.FormatException e) {
        formatException = (FormatException) e;
      }
      // The second pass runs only when the first produced no decoder result; its points replace
      // the first pass's.
      if (decoderResult == null) {
        try {
          // Retry detection with the flag set if the first pass failed
          AztecDetectorResult detectorResult = detector.detect(true);
          points = detectorResult.getPoints();
          decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException | com.google.zxing.FormatException e) {
          // If both passes fail, the first pass's NotFoundException wins, then its
          // FormatException, and only then the second pass's own error.
          if (notFoundException != null) {
            throw notFoundException;
          }
          if (formatException != null) {
            throw formatException;
          }
          throw (ReaderException) e;
        }
      }
      if (hints != null) {
        // With a NEED_RESULT_POINT_CALLBACK hint, every point from the successful pass is reported
        // before the Result is built.
        ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          for (ResultPoint point : points) {
            rpcb.foundPossibleResultPoint(point);
          }
        }
      }
      result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(),
          points, BarcodeFormat.AZTEC, System.currentTimeMillis());
      // Byte segments and error-correction level are attached only when the decoder supplied them.
      List<byte[]> byteSegments = decoderResult.getByteSegments();
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.getECLevel();
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Nothing to clear, since each decode call builds its own Detector and Decoder.
   */
  @Override
  public void reset() {
    // do nothing
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type parameter is erased, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
