/*
 * Opens the icon recommendation bottom sheet when its view is clicked, after clearing focus from
 * the app-name field. The new sheet is stored in the fragment's bottomSheet field and gets the
 * fragment as its api.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.ui.IconRecommendationSheet;

public class AppIconPickerClickListener implements View.OnClickListener
{
    public final MyAppCreateFragment fragment;

    public AppIconPickerClickListener(MyAppCreateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        this.fragment.views.appName.clearFocus();

        this.fragment.bottomSheet = new IconRecommendationSheet();
        this.fragment.bottomSheet.api = this.fragment;
        // The host activity is cast to AppCompatActivity to reach the support fragment manager.
        // The fragment must be attached to such an activity here, or the cast or the call fails.
        // "dialog_icon" is the tag for the sheet.
        this.fragment.bottomSheet.show(((AppCompatActivity) this.fragment.getActivity()).getSupportFragmentManager(), "dialog_icon");
        this.fragment.bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        this.fragment.bottomSheet.setCancelable(true);
    }
}
