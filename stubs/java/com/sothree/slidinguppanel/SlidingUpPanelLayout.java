package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sliding up panel library's SlidingUpPanelLayout (its served AAR is built on the
 * old support library). A plain FrameLayout: the first child is the main content, laid out above
 * the collapsed panel (the layout's height less panelHeight; all of it while the panel is hidden),
 * the second the panel, which rests at the bottom showing panelHeight pixels when collapsed, its
 * whole height when expanded, the anchor point's share of the rest above panelHeight when anchored
 * and nothing when hidden. No drag gestures; state changes are immediate and reported to the
 * listeners. Only the members the app calls.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    // The library's default: 68dp of the collapsed panel show.
    private int panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
    private float anchorPoint = 0.5f;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        requestLayout();
        placePanel();
        View panel = getPanel();
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
        placePanel();
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        placePanel();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null) {
            main.setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null && panelState != PanelState.HIDDEN) {
            main.measure(MeasureSpec.makeMeasureSpec(main.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - panelHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void placePanel() {
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        int height = getHeight();
        float shown;
        switch (panelState) {
            case EXPANDED:
                shown = panel.getHeight();
                break;
            case ANCHORED:
                shown = panelHeight + (panel.getHeight() - panelHeight) * anchorPoint;
                break;
            case HIDDEN:
                shown = 0;
                break;
            default:
                shown = panelHeight;
                break;
        }
        panel.setTranslationY(Math.max(0, height - shown - panel.getTop()));
        panel.setVisibility(panelState == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
    }
}
