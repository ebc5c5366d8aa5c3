/*
 * Handles a tap on the domain order button. When the domain field holds text, it shows a
 * yes/cancel confirmation dialog. The yes answer goes to a confirm listener, which reads the
 * fragment, field and both buttons held here to send the order.
 */
package app.myapp3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class BuildDomainClickListener implements View.OnClickListener {

    /**
     * Both buttons are kept here so the confirm step can disable and dim them while the build
     * request is in flight.
     */
    public final Button orderButton;
    public final MyAppWebSettingFragment fragment;
    public final EditText domainName;
    public final Button checkButton;

    public BuildDomainClickListener(MyAppWebSettingFragment fragment, EditText editText, Button orderButton, Button checkButton) {
        this.fragment = fragment;
        domainName = editText;
        this.orderButton = orderButton;
        this.checkButton = checkButton;
    }

    @Override
    public void onClick(View view) {
        // An empty field does nothing at all: no dialog and no message.
        if (domainName.getText().length() > 0) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getString(R.string.my_app_web_confirmation_title));
            builder.setMessage(fragment.getString(R.string.my_app_web_confirmation_content));

            builder.setPositiveButton(fragment.getString(R.string.yes), new BuildDomainConfirmListener(this));
            // Cancel has no listener, so pressing it only closes the dialog.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            final AlertDialog dialog = builder.create();

            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getActivity()));

            //show it
            dialog.show();
        }
    }
}
