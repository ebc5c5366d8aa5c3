/*
 * Handles a generate-button click. Non-premium users get a toast and are sent to the membership
 * pricing screen. Premium users who already have a key must confirm replacing it in a dialog.
 * Premium users with no key generate at once. Generation itself is delegated to
 * ApiFragment.generateKey with the fragment's generate button.
 */
package app.dallazo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import app.util2.DialogButtonColorListener;

// Listener klik tombol generate - cek premium, konfirmasi jika key sudah ada, lalu generateKey.
public class GenerateClickListener implements View.OnClickListener {

    public final ApiFragment fragment;

    public GenerateClickListener(ApiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Non-premium: tampilkan toast need_premium_error dan buka MembershipPricingNewActivity.
        if (!fragment.appConfig.premiumFlag) {
            Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
            fragment.startActivity(intent);
        } else {
            // The key comes from appConfig, not from the text view, so a key shown only in the
            // view does not trigger the confirmation.
            String currentApiKey = fragment.appConfig.apiKey;
            // Key sudah ada: minta konfirmasi lewat dialog; yes -> generateKey.
            if (currentApiKey != null && currentApiKey.length() > 0) {
                // A detached fragment makes the click do nothing: no dialog is shown and no key is
                // generated.
                if (fragment.getActivity() != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(fragment.getActivity().getString(R.string.my_app_api_generate_confirmation_title));
                    builder.setMessage(fragment.getActivity().getString(R.string.my_app_api_generate_confirmation_message));
                    // Generation runs only from the positive button; the negative button has a
                    // null listener, so it just dismisses the dialog.
                    builder.setPositiveButton(fragment.getActivity().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiFragment.generateKey(fragment, fragment.views.generateButton);
                        }
                    });
                    builder.setNegativeButton(fragment.getActivity().getString(R.string.no), null);

                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    // The show listener is attached before show() so that it runs when the dialog
                    // appears, with the dialog and context it needs.
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
                    dialog.show();
                }
            } else {
                // Key kosong: langsung generateKey.
                ApiFragment.generateKey(fragment, fragment.views.generateButton);
            }
        }
    }

}
