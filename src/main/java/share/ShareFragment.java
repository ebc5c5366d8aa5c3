package share;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A button view whose taps are logged under eventName; a tap then runs primaryClickListener, or
 * fallbackClickListener when there is no primary one.
 */
public abstract class ShareFragment extends FrameLayout {
    public String eventName;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener fallbackClickListener;

    public ShareFragment(Context context) {
        super(context);
    }
}
