/*
 * Click handler for the segment form that only shows a short warning toast, using the context
 * stored on the fragment.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class SeeAllButtonWarningClickListener implements View.OnClickListener {
    public final SegmentFormFragment fragment;

    public SeeAllButtonWarningClickListener(SegmentFormFragment segmentFormFragment) {
        fragment = segmentFormFragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}
