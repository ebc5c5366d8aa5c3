/*
 * Dialog asking the user to rate the app with three buttons: no thanks and rate both store
 * dont_show_again as true, while remind me later only closes the dialog. The rate button opens the
 * store page for the package name held in a string resource. context must be assigned before the
 * dialog is shown, because the preferences and the store intent both use it.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;
import app.util.UrlBuilder;

public class RateDialogFragment extends DialogFragment {
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_show_rate, container);

        AppPrefs prefs = new AppPrefs(this.context);

        // requestFeature has to run before the window's content is added, so it is called while
        // the view is still being built.
        getDialog().getWindow().requestFeature(1);

        Button dontShowButton = (Button) rootView.findViewById(R.id.dialog_no_thanks);
        Button remindButton = (Button) rootView.findViewById(R.id.dialog_remind_me_later);
        Button giveRateButton = (Button) rootView.findViewById(R.id.dialog_give_rate);
        dontShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.editor.putBoolean("dont_show_again", true);
                prefs.editor.commit();

                dismiss();
            }
        });

        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves dont_show_again unchanged, so only the other two buttons ever set it.
                dismiss();
            }
        });

        giveRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before the store is opened, so it is set even when no app can
                // open the link.
                prefs.editor.putBoolean("dont_show_again", true);
                prefs.editor.commit();

                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(UrlBuilder.startBuilder("market://details?id=")
                        .append(context.getString(R.string.dialog_show_rate_package_name))
                        .toString()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can open the store listing.
                }

                // The dialog closes whether or not the store page opened.
                dismiss();
            }
        });

        return rootView;
    }
}
