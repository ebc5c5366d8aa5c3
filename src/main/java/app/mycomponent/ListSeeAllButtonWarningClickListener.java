/*
 * Click handler that only shows a short toast with the warning_button_app string, using the
 * fragment's context, each time the button is tapped.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ListSeeAllButtonWarningClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment fragment;

    public ListSeeAllButtonWarningClickListener(ComponentSegmentFormFragment segmentForm) {
        this.fragment = segmentForm;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}
