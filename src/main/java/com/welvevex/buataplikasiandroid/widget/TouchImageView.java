/*
 * An ImageView that fits its drawable centered in the view and lets it be pinch-zoomed between 1x
 * and a settable maximum while staying within bounds. onMeasure fits the image and records its
 * fitted size. The scale listener multiplies the shared matrix and currentZoom together. fixTrans
 * then pulls the translation back inside the view, using the fitted size times currentZoom.
 * Dragging is handed to an ImageDragTouchListener built with this view, and all state lives in
 * public fields.
 */
package com.welvevex.buataplikasiandroid.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import touch.ImageDragTouchListener;

public class TouchImageView extends ImageView {

    public static final int NONE = 0;
    public static final int ZOOM = 2;
    // Save the current imge matrix and matrix values, and prevHeight for new changes
    public Matrix matrix;
    /**
     * Starts as NONE; onScaleBegin switches it to ZOOM.
     */
    public int touchMode = NONE;
    public PointF lastTouch = new PointF();
    public PointF startTouch = new PointF();
    /**
     * Zoom limits are relative to the fitted size at zoom 1. maxScale can be changed through
     * setMaxZoom.
     */
    public float minScale = 1f;
    public float maxScale = 3f;
    public float[] matrixValues;
    /**
     * Has to match the scale applied to matrix beyond the fit, because fixTrans and onScale
     * multiply the fitted size by it.
     */
    public float currentZoom = 1f;
    public int viewWidth, viewHeight, prevHeight;
    /**
     * The image's on-screen size at zoom 1, set when onMeasure fits the drawable.
     */
    public float matchViewWidth, matchViewHeight;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        // An identity matrix is applied with MATRIX scale type, so the drawable is drawn unscaled
        // until onMeasure fits it.
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ImageDragTouchListener(this));
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    /**
     * Returns the shift that brings trans back into range. If the content fits, the range is [0,
     * view − content]; otherwise it is [view − content, 0]. Example: view 100, content 150, trans
     * 20 gives range [−50, 0] and returns −20, while trans −60 returns 10.
     */
    public float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    /**
     * Reads the current translation and shifts each axis by its correction. Nothing moves when
     * both corrections are zero.
     */
    public void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = getFixTrans(transX, viewWidth, matchViewWidth * currentZoom);
        float fixTransY = getFixTrans(transY, viewHeight, matchViewHeight * currentZoom);
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //
        // Rescales image when the view size changes
        //
        if ((prevHeight != viewWidth || prevHeight != viewHeight)
                && viewWidth != 0 && viewHeight != 0) {
            prevHeight = viewHeight;

            // Image reset
            if (currentZoom == 1) {

                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0
                        || drawable.getIntrinsicHeight() == 0) {
                    // Clearing prevHeight lets a later measure retry once a drawable with a real
                    // size is present.
                    prevHeight = 0;
                    return;
                }

                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                // Fit-center scale example: a 1080x1920 view and a 2000x1000 bitmap give scaleX
                // 0.54, scaleY 1.92, and scale 0.54.
                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);
                // The leftover space is halved to center the image. In the example, 1920 − 540 =
                // 1380 leaves 690 px above and below, and 0 px at the sides.
                float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
                float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
                redundantYSpace /= (float) 2;
                redundantXSpace /= (float) 2;

                matrix.postTranslate(redundantXSpace, redundantYSpace);

                // In the example the fitted size is 1080x540.
                matchViewWidth = viewWidth - (2 * redundantXSpace);
                matchViewHeight = viewHeight - (2 * redundantYSpace);
                setImageMatrix(matrix);
            }
            // Also runs for a zoomed image, so a resized view still keeps the content within
            // bounds.
            fixTrans();
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = ZOOM;
            // Returning true lets the detector go on to deliver onScale calls for this gesture.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentZoom;
            // The clamp also rescales the factor. currentZoom 2.8 times 1.2 gives 3.36, which is
            // capped at maxScale 3 with a factor of 3 / 2.8 ≈ 1.07, so the matrix never passes the
            // limit.
            currentZoom *= mScaleFactor;
            if (currentZoom > maxScale) {
                currentZoom = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (currentZoom < minScale) {
                currentZoom = minScale;
                mScaleFactor = minScale / origScale;
            }

            // While the zoomed image is no larger than the view on either axis, it zooms about the
            // view center so it stays centered. Once it overflows both axes, it zooms about the
            // gesture's focus point.
            if (matchViewWidth * currentZoom <= viewWidth || matchViewHeight * currentZoom <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            else
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

            // Corrects any gap the scale left at an edge.
            fixTrans();
            return true;
        }

    }
}
