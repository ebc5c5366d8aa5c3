/*
 * Submits the host list form with argument 1 whenever the attached view is clicked.
 */
package app.mycomponent;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final MyComponentListFormFragment host;

    public ButtonClickListener(MyComponentListFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.submitForm(1);
    }
}
