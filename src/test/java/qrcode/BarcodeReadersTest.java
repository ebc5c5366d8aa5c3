package qrcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import app.barcode.DataMatrixReader;
import app.maxicode.MaxiCodeParser;
import app.maxicode.MaxiCodeReader;
import aztec.AztecReader;

/** The barcode readers in the tree decode what zxing's own writers (or the MaxiCode layout) draw. */
public class BarcodeReadersTest {

    @Test
    public void qrCodeIsFoundInAnImageAndRead() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("https://shop.example/p/42?ref=qr", BarcodeFormat.QR_CODE, 240, 240);
        assertEquals("https://shop.example/p/42?ref=qr", new QrCodeReader().decode(bitmap(code)).getText());
    }

    @Test
    public void dataMatrixIsFoundInAnImageAndRead() throws Exception {
        BitMatrix code = new DataMatrixWriter().encode("INV-2024-0042", BarcodeFormat.DATA_MATRIX, 200, 200);
        assertEquals("INV-2024-0042", new DataMatrixReader().decode(bitmap(padded(code, 20))).getText());
    }

    @Test
    public void aztecCodeIsRead() throws Exception {
        BitMatrix code = new AztecWriter().encode("Tiket 7781 Jakarta", BarcodeFormat.AZTEC, 200, 200);
        assertEquals("Tiket 7781 Jakarta", new AztecReader().decode(bitmap(code)).getText());
    }

    @Test
    public void maxiCodeModeFourTextIsReadFromThePureSymbol() throws Exception {
        Reader reader = new MaxiCodeReader();
        Map<DecodeHintType, ?> pure = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        assertEquals("PAKET 12345", reader.decode(bitmap(maxiCode("PAKET 12345")), pure).getText());
    }

    private static BinaryBitmap bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static BitMatrix padded(BitMatrix code, int margin) {
        BitMatrix out = new BitMatrix(code.getWidth() + 2 * margin, code.getHeight() + 2 * margin);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    out.set(x + margin, y + margin);
                }
            }
        }
        return out;
    }

    /** A mode 4 MaxiCode of set A text (zxing has no MaxiCode writer): 10 px modules, odd rows half a module right. */
    private static BitMatrix maxiCode(String text) {
        String setA = MaxiCodeParser.alphabets[0];
        int[] codewords = new int[144];
        int[] primary = new int[20];
        primary[0] = 4;
        int[] data = new int[84];
        java.util.Arrays.fill(data, setA.indexOf('\uFFFC'));
        for (int i = 0; i < 9; i++) {
            primary[1 + i] = i < text.length() ? setA.indexOf(text.charAt(i)) : setA.indexOf('\uFFFC');
        }
        for (int i = 9; i < text.length(); i++) {
            data[i - 9] = setA.indexOf(text.charAt(i));
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        rs.encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        for (int parity = 0; parity < 2; parity++) {
            int[] half = new int[62];
            for (int i = 0; i < 42; i++) {
                half[i] = data[2 * i + parity];
            }
            rs.encode(half, 20);
            for (int i = 0; i < 62; i++) {
                codewords[20 + 2 * i + parity] = half[i];
            }
        }
        BitMatrix out = new BitMatrix(305, 330);
        for (int row = 0; row < 33; row++) {
            for (int col = 0; col < 30; col++) {
                int bit = MaxiCodeParser.positions[row][col];
                if (bit >= 0 && (codewords[bit / 6] & (1 << (5 - bit % 6))) != 0) {
                    out.setRegion(col * 10 + (row & 1) * 5, row * 10, 10, 10);
                }
            }
        }
        out.set(0, 0);
        out.set(304, 329);
        return out;
    }
}
