/*
 * ZXing Reader that decodes a MaxiCode symbol from an image holding only the symbol. It takes the
 * bounding box of set pixels and samples a 30 by 33 module grid inside it, with odd rows offset by
 * half a module. MaxiCodeParser's position table then maps each module to a bit of 144 six-bit
 * codewords. Reed-Solomon correction runs through ZXing's maxicode Decoder, first on the primary
 * message and then, depending on the mode held in the first codeword, on the secondary message in
 * two interleaved passes. Modes 2 and 3 prepend structured postcode, country and service fields,
 * modes 4 and 5 return the text alone, and every other mode fails with FormatException.
 */
package app.maxicode;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.text.DecimalFormat;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

public final class MaxiCodeReader implements Reader {

    /**
     * Shared empty point array, because the result reports no symbol corner positions.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        BitMatrix bits = image.getBlackMatrix();
        // bounding box of all set pixels
        int minX = bits.getWidth();
        int minY = bits.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x32 = 0; x32 < bits.getRowSize(); x32++) {
                // getRow packs 32 pixels per int, with the lowest bit holding the leftmost pixel
                // of that word; x32 indexes those words.
                int theBits = bits.getRow(y, null).getBitArray()[x32];
                if (theBits != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    // Pixel column of bit 0 in this word, e.g. word 2 starts at column 64.
                    int x = x32 << 5;
                    if (x < minX) {
                        int bit;
                        // Finds the lowest set bit: shifting left by 31-bit keeps only bits 0 to
                        // bit, e.g. theBits 0b100 stops at bit 2; theBits is nonzero, so the loop
                        // ends.
                        for (bit = 0; (theBits << (31 - bit)) == 0; bit++) {}
                        if (bit + x < minX) {
                            minX = bit + x;
                        }
                    }
                    if (x + 31 > maxX) {
                        int bit;
                        // Finds the highest set bit by unsigned shift, e.g. 0b100 stops at bit 2.
                        for (bit = 31; (theBits >>> bit) == 0; bit--) {}
                        if (x + bit > maxX) {
                            maxX = x + bit;
                        }
                    }
                }
            }
        }
        int[] enclosingRectangle;
        // An all-white image leaves maxX at -1, so no rectangle is built and NotFoundException
        // follows.
        if (maxX >= minX && maxY >= minY) {
            enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        } else {
            enclosingRectangle = null;
        }
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];
        int nCols = 30;
        int nRows = 33;
        // sampled symbol, one bit per module, rowSize ints per row
        int rowSize = (nCols + 31) / 32;
        int[] bitsCloned = new int[rowSize * nRows];
        for (int y = 0; y < nRows; y++) {
            // Samples the middle of each row band, e.g. height 330 puts row 0 at top + (0 + 165) /
            // 33 = top + 5.
            int iy = top + (y * height + height / 2) / nRows;
            for (int x = 0; x < nCols; x++) {
                // Odd rows shift by half a module, e.g. width 300 samples column left + 5 for x =
                // 0 on even rows and left + 10 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / nCols;
                if (bits.get(ix, iy)) {
                    int offset = y * rowSize + x / 32;
                    bitsCloned[offset] |= 1 << (x & 0x1f);
                }
            }
        }

        Decoder decoder2 = this.decoder;
        byte[] codewords = new byte[144];
        int r = 0;
        while (r < 33) {
            // positions[r][i] is the codeword bit index for module (i, r); negative entries mark
            // modules that carry no codeword bits and are skipped.
            int[] alternateBitsSet = MaxiCodeParser.positions[r];
            int i = 0;
            while (i < 30) {
                if (alternateBitsSet[i] >= 0 && ((bitsCloned[r * rowSize + i / 32] >>> (i & 0x1f)) & 1) != 0) {
                    // Bit index 13 lands in codeword 13 / 6 = 2 with weight 1 << (5 - 1) = 16, so
                    // index 0 of each codeword is its most significant bit.
                    int idx = alternateBitsSet[i] / 6;
                    codewords[idx] = (byte) (codewords[idx] | (1 << (5 - (alternateBitsSet[i] % 6))));
                }
                i++;
            }
            r++;
        }
        // Primary message: 10 data and 10 check codewords at positions 0 to 19, corrected before
        // the mode is read from them.
        decoder2.correctErrors(codewords, 0, 10, 10, 0);
        // The mode is the low four bits of the first corrected codeword.
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        if (mode == 2 || mode == 3 || mode == 4) {
            // Modes 2 to 4 use 84 data and 40 check codewords from position 20, corrected in two
            // interleaved passes.
            decoder2.correctErrors(codewords, 20, 84, 40, 1);
            decoder2.correctErrors(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        } else if (mode == 5) {
            // Mode 5 gives up data space for more checking: 68 data and 56 check codewords.
            decoder2.correctErrors(codewords, 20, 68, 56, 1);
            decoder2.correctErrors(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else { 
            throw FormatException.getFormatInstance();
        }
        // datawords is the 10 primary data codewords followed by the secondary data, e.g. 10 + 84
        // = 94 for modes 2 to 4; check codewords 10 to 19 are skipped.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder temp = new StringBuilder(144);
        if (mode == 2 || mode == 3) {
            String postcode;
            String country;
            String service;
            if (mode == 2) {
                // extractNumber reads the listed bit positions of datawords in order into one
                // number; these 30 bits give the numeric postcode.
                int postcodeNum = MaxiCodeParser.extractNumber(datawords, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                int postcodeLen = MaxiCodeParser.extractNumber(datawords, new byte[]{39, 40, 41, 42, 31, 32});
                // postcodeLen sets the zero padding, e.g. length 5 gives pattern 00000, so 1234
                // prints as 01234.
                postcode = new DecimalFormat("0000000000".substring(0, postcodeLen)).format((long) postcodeNum);
            } else {
                char[] postcodeA = new char[6];
                // Mode 3 postcodes are six characters, each a six-bit index into the first
                // alphabet.
                postcodeA[0] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
                postcodeA[1] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
                postcodeA[2] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
                postcodeA[3] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
                postcodeA[4] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
                postcodeA[5] = MaxiCodeParser.alphabets[0].charAt(MaxiCodeParser.extractNumber(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
                postcode = String.valueOf(postcodeA);
            }
            DecimalFormat threeDigits = new DecimalFormat("000");
            // Country and service codes are padded to three digits, e.g. 56 becomes 056.
            country = threeDigits.format((long) MaxiCodeParser.extractNumber(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            service = threeDigits.format((long) MaxiCodeParser.extractNumber(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            // Text for modes 2 and 3 starts at dataword 10, the first one after the structured
            // primary fields.
            temp.append(MaxiCodeParser.extractText(datawords, 10, 84));
            // With the 7-character header the fields go in at index 9, two characters past it;
            // otherwise they lead the text, each followed by a group separator.
            if (temp.toString().startsWith("[)>\u001E01\u001D")) {
                temp.insert(9, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
            } else {
                temp.insert(0, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
            }
        } else if (mode == 4) {
            // Starting at dataword 1 skips codeword 0, which carries the mode.
            temp.append(MaxiCodeParser.extractText(datawords, 1, 93));
        } else if (mode == 5) {
            temp.append(MaxiCodeParser.extractText(datawords, 1, 77));
        }
        String result = temp.toString();
        String mode2 = String.valueOf(mode);
        Result decoderResult = new Result(result, datawords, NO_POINTS, BarcodeFormat.MAXICODE);
        if (mode2 != null) {
            // The mode digit is reported as the error-correction-level metadata.
            decoderResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, mode2);
        }
        return decoderResult;
    }

    @Override
    public void reset() {
    }
}
