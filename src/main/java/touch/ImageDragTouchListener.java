/*
 * Handles touches for a zoomable image view by reading and changing state held on that view:
 * lastTouch, startTouch, touchMode and matrix. Every event first goes to the view's scale
 * detector. ACTION_DOWN starts a drag, ACTION_MOVE shifts the matrix by the finger's movement, and
 * ACTION_UP decides whether the touch was a click. After each event the matrix is set back on the
 * view and the view is redrawn.
 */
package touch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.welvevex.buataplikasiandroid.widget.TouchImageView;

/**
 * Touch handling of TouchImageView: pinches go to its scale detector, one finger drags the image
 * along each axis where the zoomed image is larger than the view, and a touch that barely moves
 * counts as a click.
 */
public class ImageDragTouchListener implements View.OnTouchListener {
    /**
     * Put in view.touchMode on ACTION_DOWN; moves translate the image only while the mode equals
     * this.
     */
    public static final int DRAG = 1;
    /**
     * Pixel threshold for a click: a touch ending 2 by 1 pixels from its start clicks, one ending
     * 3 by 0 does not.
     */
    public static final int CLICK = 3;

    public final TouchImageView view;

    public ImageDragTouchListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchImageView view = this.view;
        view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(curr);
                view.startTouch.set(view.lastTouch);
                view.touchMode = DRAG;
                break;

            case MotionEvent.ACTION_MOVE:
                if (view.touchMode == DRAG) {
                    float deltaX = curr.x - view.lastTouch.x;
                    float deltaY = curr.y - view.lastTouch.y;
                    // When the zoomed width fits inside the view the horizontal shift is zeroed;
                    // e.g. 400 × 1.0 <= 480 gives 0.
                    float dragX = view.matchViewWidth * view.currentZoom <= view.viewWidth ? 0 : deltaX;
                    float dragY = view.matchViewHeight * view.currentZoom <= view.viewHeight ? 0 : deltaY;
                    view.matrix.postTranslate(dragX, dragY);
                    view.fixTrans();
                    view.lastTouch.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                view.touchMode = TouchImageView.NONE;
                int xDiff = (int) Math.abs(curr.x - view.startTouch.x);
                int yDiff = (int) Math.abs(curr.y - view.startTouch.y);
                if (xDiff < CLICK && yDiff < CLICK) {
                    view.performClick();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers ends the drag, so later moves do nothing until
                // the next ACTION_DOWN.
                view.touchMode = TouchImageView.NONE;
                break;
        }

        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
