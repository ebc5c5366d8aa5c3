/*
 * When the background-location checkbox is clicked into the checked state, shows a dialog that
 * explains the setting and includes a link. The dialog cannot be cancelled. Yes keeps the box
 * checked and No unchecks it, so the box stays checked only if the user confirms. Unchecking the
 * box needs no confirmation and shows nothing.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

public class DriverBackgroundLocationClickListener implements View.OnClickListener {
    public final MyAppDriverFormFragment fragment;

    public DriverBackgroundLocationClickListener(MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read after the click has already toggled the box, so true means the user has just
        // checked it.
        boolean state = fragment.views.needBackgroundLocation.isChecked();

       if (state) {
           androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);

           View info = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_driver_need_background_location, null);

           TextView text = info.findViewById(R.id.link_blog);
           // The same link string is both the visible label and the address opened when the label
           // is tapped.
           text.setText(fragment.getString(R.string.my_app_form_driver_link));
           // setPaintFlags replaces the whole flag set with only the underline flag.
           text.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
           text.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.my_app_form_driver_link))));
               }
           });


           // Because the dialog cannot be cancelled, back presses and outside taps cannot dismiss
           // it. The user must choose Yes or No, and that choice decides the final checkbox state.
           builder.setCancelable(false);
           builder
                   .setPositiveButton(
                           fragment.getContext().getString(R.string.yes),
                           new DialogInterface.OnClickListener()
                           {
                               @Override
                               public void onClick(DialogInterface dialog, int which)
                               {
                                   // The box is already checked at this point, so Yes only
                                   // confirms that state.
                                   fragment.views.needBackgroundLocation.setChecked(true);
                               }
                           }
                   );
           builder
                   .setNegativeButton(
                           fragment.getContext().getString(R.string.no),
                           new DialogInterface.OnClickListener()
                           {
                               @Override
                               public void onClick(DialogInterface dialog, int which)
                               {
                                   // No reverts the click by unchecking the box.
                                   fragment.views.needBackgroundLocation.setChecked(false);
                               }
                           }
                   );
           builder.setView(info);
           builder.show();
       }
    }
}
