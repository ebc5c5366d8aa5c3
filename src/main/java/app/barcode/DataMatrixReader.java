package app.barcode;

import c8.l7_2;
import c8.z_2;

import cc.i_2;
import cc.j_2;
import cc.k_2;
import cc.l_2;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import hc.e;
import hc.h_2;

import java.util.List;
import java.util.Map;

import lc.b_2;

import v6.w_2;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements i_2 {

    public static final l_2[] NO_POINTS = new l_2[0];

    public final b_2 decoder = new b_2(0);

    /**
     * Without the PURE_BARCODE hint the symbol is located anywhere in the image. With it, the
     * image must hold only an unrotated symbol, which is read from a fixed grid.
     */
    @Override
    public final j_2 b(l7_2 image, Map<cc.b_2, ?> map) throws ChecksumException, FormatException, NotFoundException {
        e decoderResult;
        l_2[] points;
        if (map == null || !map.containsKey(cc.b_2.PURE_BARCODE)) {
            hc.b_2 bits = image.a();
            w_2 detector = new w_2(bits);
            l_2[] corners = detector.b(((ic.a_2) detector.o).b());
            // The fourth corner is recomputed from the others. A null result means no symbol was
            // found.
            detector.c(corners);
            l_2 fourthCorner = detector.a(corners);
            corners[3] = fourthCorner;
            if (fourthCorner == null) {
                throw NotFoundException.p;
            }
            l_2[] ordered = detector.g(corners);
            l_2 corner0 = ordered[0];
            l_2 corner1 = ordered[1];
            l_2 corner2 = ordered[2];
            l_2 corner3 = ordered[3];
            // Module counts are the transitions between corners plus one, rounded up to even
            // because Data Matrix symbol sizes are even, e.g. 13 becomes 14.
            int dimensionX = detector.h(corner0, corner3) + 1;
            int dimensionY = detector.h(corner2, corner3) + 1;
            if ((dimensionX & 1) == 1) {
                dimensionX++;
            }
            if ((dimensionY & 1) == 1) {
                dimensionY++;
            }
            // Nearly square symbols are sampled as squares.
            if (dimensionX * 4 < dimensionY * 7 && dimensionY * 4 < dimensionX * 7) {
                // Applies when neither side reaches 7/4 of the other, e.g. 14 by 20 passes (56 <
                // 140 and 80 < 98) and is sampled as 20 by 20.
                dimensionX = Math.max(dimensionX, dimensionY);
                dimensionY = dimensionX;
            }
            // Samples module centres (offset 0.5) of the grid, mapped onto corners 0, 3, 2, 1 in
            // that order.
            hc.b_2 sampled = z_2.o.c(bits, dimensionX, dimensionY, h_2.a(0.5f, 0.5f, dimensionX - 0.5f, 0.5f, dimensionX - 0.5f, dimensionY - 0.5f, 0.5f, dimensionY - 0.5f, corner0.a, corner0.b, corner3.a, corner3.b, corner2.a, corner2.b, corner1.a, corner1.b));
            points = new l_2[]{corner0, corner1, corner2, corner3};
            decoderResult = this.decoder.a(sampled);
        } else {
            hc.b_2 bits = image.a();
            // As used below, start holds the left and top bounds and end the right and bottom
            // bounds. If either is missing, there is no symbol.
            int[] start = bits.e();
            int[] end = bits.c();
            if (start == null || end == null) {
                throw NotFoundException.p;
            }
            int width = bits.n;
            int x = start[0];
            int y = start[1];
            // The module size is the run of set pixels along the row from the top-left bound. A
            // run reaching the right edge is rejected.
            while (x < width && bits.b(x, y)) {
                x++;
            }
            if (x == width) {
                throw NotFoundException.p;
            }
            int moduleSize = x - start[0];
            if (moduleSize == 0) {
                throw NotFoundException.p;
            }
            int top = start[1];
            int bottom = end[1];
            int left = start[0];
            int right = end[0];
            // Integer division, e.g. a 40 pixel span with 4 pixel modules gives 10 modules.
            int matrixWidth = ((right - left) + 1) / moduleSize;
            int matrixHeight = ((bottom - top) + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.p;
            }
            // Samples each module at its centre, e.g. an offset of 2 for 4 pixel modules.
            int nudge = moduleSize / 2;
            int sampleTop = top + nudge;
            int sampleLeft = left + nudge;
            hc.b_2 matrix = new hc.b_2(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                int sampleY = (row * moduleSize) + sampleTop;
                for (int column = 0; column < matrixWidth; column++) {
                    if (bits.b((column * moduleSize) + sampleLeft, sampleY)) {
                        matrix.f(column, row);
                    }
                }
            }
            // This path reports no result points.
            points = NO_POINTS;
            decoderResult = this.decoder.a(matrix);
        }
        j_2 result = new j_2(decoderResult.c, decoderResult.a, points, cc.a_2.DATA_MATRIX);
        List list = decoderResult.d;
        // Optional metadata is attached only when the decoder supplied it.
        if (list != null) {
            result.b(k_2.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.e;
        if (str != null) {
            result.b(k_2.ERROR_CORRECTION_LEVEL, str);
        }
        return result;
    }

    @Override
    public final void a() {
    }
}
