/*
 * Click handler that only shows a short toast with the warning_button_app string, using the
 * owner's context.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class WarningToastClickListener implements View.OnClickListener {
    public final ComponentSegmentFormFragment owner;

    public WarningToastClickListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}
