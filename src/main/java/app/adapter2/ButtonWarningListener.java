/*
 * Click listener that only shows a short toast with the warning_button_app string, using the
 * owning segment adapter's context.
 */
package app.adapter2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ButtonWarningListener implements View.OnClickListener {
    public final CustomEditorSegmentAdapter owner;

    public ButtonWarningListener(CustomEditorSegmentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.owner.context, R.string.warning_button_app, Toast.LENGTH_SHORT).show();
    }
}
