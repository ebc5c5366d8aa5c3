/*
 * Handles clicks on the web link. When the app detail's isVisible is 1, it opens the URL text
 * shown in linkWeb with an ACTION_VIEW intent. In any other mode it shows ShowStoreDialog as a
 * cancelable bottom sheet for the fragment's appVuid, using the hosting activity's fragment
 * manager under the tag show_store_dialog.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;

import app.ui.ShowStoreDialog;

import com.welvevex.buataplikasiandroid.R;

public class OpenUrlOrStoreClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public OpenUrlOrStoreClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // isVisible 1 opens the shown URL directly; any other mode shows the store bottom sheet for
        // appVuid instead.
        if (fragment.appDetail.isVisible == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.views.linkWeb.getText().toString()));
            fragment.startActivity(intent);
        } else {
            ShowStoreDialog storeDialog = new ShowStoreDialog();
            // storeId is assigned before show, so the value is already on the dialog when the
            // fragment manager creates its view.
            storeDialog.storeId = fragment.appVuid;
            storeDialog.show(fragment.getActivity().getSupportFragmentManager(), "show_store_dialog");
            // setStyle is called after show, which still works because show only schedules the
            // transaction and the dialog is built later.
            storeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            storeDialog.setCancelable(true);
        }
    }
}
