/*
 * Finds the dark region around a starting point in a binary image and returns four points near its
 * corners. The constructor fixes a square start window and rejects one that does not fit inside
 * the image. findCorners first grows a rectangle with hasDarkRun until all four borders lie on
 * clear lines. It then sweeps short diagonals across each corner with findBlackPointOnLine to take
 * the nearest dark pixel. NotFoundException is thrown if the rectangle reaches the image edge or a
 * corner has no dark pixel.
 */
package detector;

import com.google.zxing.common.detector.MathUtils;

import com.google.zxing.ResultPoint;

import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;

public final class QuadCornerFinder {
    public final BitMatrix image;
    public final int height;
    public final int width;
    /**
     * Start window edges are fixed here; findCorners grows local copies, so repeated calls start
     * from the same window.
     */
    public final int top;
    public final int bottom;
    public final int left;
    public final int right;

    public QuadCornerFinder(BitMatrix image, int size, int centerX, int centerY)
            throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // Example: size 10 with centre (50, 40) gives left 45, right 55, top 35, bottom 45; an odd
        // size 11 also gives half 5, because integer division truncates.
        int halfSize = size / 2;
        left = centerX - halfSize;
        right = centerX + halfSize;
        top = centerY - halfSize;
        bottom = centerY + halfSize;
        // BitMatrix is indexed directly with these edges, so all four must lie inside the image or
        // the window is rejected up front.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * With isX true, scans row y = strict across x from..to inclusive; otherwise scans column x =
     * strict across y. Returns true at the first set pixel and false when the whole run is clear.
     */
    public final boolean hasDarkRun(int from, int to, int strict, boolean isX) {
        if (isX) {
            for (int i = from; i <= to; i++) {
                if (image.get(i, strict)) {
                    return true;
                }
            }
        } else {
            for (int i = from; i <= to; i++) {
                if (image.get(strict, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ResultPoint[] findCorners() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean xOK, yOK;
        boolean darkR = false, darkB = false, darkL = false, darkT = false;

        // grow the rectangle outwards until no border touches a dark pixel any more
        boolean found = true;
        // Growing one side lengthens the lines scanned by the others, so passes repeat until a
        // whole pass moves no edge outward onto dark pixels.
        while (found) {
            found = false;

            xOK = true;
            // move further right
            while ((xOK || !darkR) && right < width) {
                xOK = hasDarkRun(top, bottom, right, false);
                if (xOK) {
                    darkR = true;
                    found = true;
                    right++;
                } else if (!darkR) {
                    right++;
                }
            }

            // Moving past the last column means the dark region runs off the image.
            if (right >= width) {
                throw NotFoundException.getNotFoundInstance();
            }

            yOK = true;
            // move further bottom
            while ((yOK || !darkB) && bottom < height) {
                yOK = hasDarkRun(left, right, bottom, true);
                if (yOK) {
                    darkB = true;
                    found = true;
                    bottom++;
                } else if (!darkB) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                throw NotFoundException.getNotFoundInstance();
            }

            xOK = true;
            // move further left
            while ((xOK || !darkL) && left >= 0) {
                xOK = hasDarkRun(top, bottom, left, false);
                if (xOK) {
                    darkL = true;
                    found = true;
                    left--;
                } else if (!darkL) {
                    left--;
                }
            }

            if (left < 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            yOK = true;
            // move further top
            while ((yOK || !darkT) && top >= 0) {
                yOK = hasDarkRun(left, right, top, true);
                if (yOK) {
                    darkT = true;
                    found = true;
                    top--;
                } else if (!darkT) {
                    top--;
                }
            }

            if (top < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // Diagonals are tried only while shorter than the rectangle's width.
        int maxSize = right - left;

        ResultPoint t = null;

        // bottom left
        int w = 1;
        // Diagonals of growing length w cut across the corner, from (left, bottom-w) to (left+w,
        // bottom), and the first dark pixel on the shortest one wins. The other three corners
        // mirror this.
        while (t == null && w < maxSize) {
            t = findBlackPointOnLine(left, bottom - w, left + w, bottom);
            w++;
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint l = null;

        // top left
        w = 1;
        while (l == null && w < maxSize) {
            l = findBlackPointOnLine(left, top + w, left + w, top);
            w++;
        }

        if (l == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint b = null;

        // top right
        w = 1;
        while (b == null && w < maxSize) {
            b = findBlackPointOnLine(right, top + w, right - w, top);
            w++;
        }

        if (b == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint r = null;

        // bottom right
        w = 1;
        while (r == null && w < maxSize) {
            r = findBlackPointOnLine(right, bottom - w, right - w, bottom);
            w++;
        }

        if (r == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The coordinates are re-paired here: t goes to bx/by, b to lx/ly, l to tx/ty, and r stays
        // rx/ry.
        float rx = r.getX(), ry = r.getY(),
                bx = t.getX(), by = t.getY(),
                lx = b.getX(), ly = b.getY(),
                tx = l.getX(), ty = l.getY();

        // When the bottom-right hit lies in the left half of the image, this other order and these
        // other ±1 offsets are used.
        if (rx < width / 2f) {
            return new ResultPoint[]{
                    new ResultPoint(tx - 1, ty + 1),
                    new ResultPoint(bx + 1, by + 1),
                    new ResultPoint(lx - 1, ly - 1),
                    new ResultPoint(rx + 1, ry - 1)
            };
        }

        // Each point moves one pixel toward the interior: top-left by (+1,+1), bottom-left by
        // (+1,−1), top-right by (−1,+1), bottom-right by (−1,−1).
        return new ResultPoint[]{
                new ResultPoint(tx + 1, ty + 1),
                new ResultPoint(bx + 1, by - 1),
                new ResultPoint(lx - 1, ly + 1),
                new ResultPoint(rx - 1, ry - 1)
        };

    }

    public final ResultPoint findBlackPointOnLine(float startX, float startY, float endX, float endY) {
        // Samples d evenly spaced points from start, excluding end. Example: (10,47) to (13,50)
        // has length 4.24, so d is 4 and the step is 0.75. It checks (10,47), (11,48), (12,49) and
        // (12,49) again, and returns null if all are clear.
        int d = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float dx = (endX - startX) / d;
        float dy = (endY - startY) / d;
        for (int i = 0; i < d; i++) {
            int x = MathUtils.round(i * dx + startX);
            int y = MathUtils.round(i * dy + startY);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

}
