/*
 * Click handler that only shows a short toast with the app warning text, using the context stored
 * in the owning segment form fragment; it changes no state.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class WarningClickListener implements View.OnClickListener {

    public final SegmentFormFragment owner;

    public WarningClickListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}
