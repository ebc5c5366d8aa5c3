/*
 * Shows popups: an anchored PopupWindow built from the basic popup layout, and text or image
 * bottom sheets shown through the activity's support fragment manager. Each takes a title and a
 * message, and the sheet helpers cast their Context to AppCompatActivity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.ui.PopupImageSheet;
import app.ui.PopupMessageDialog;

public class PopupHelper {

    public static PopupWindow showBasicPopup(Activity act, View host, String title, String message,
                                             int offX, int offY) {
        // inflate popup
        LayoutInflater layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the activity has a view with id popup, inflate attaches the layout to it and
        // returns that parent; when it has none, root is null and the new layout is returned
        // unattached.
        ViewGroup root = act.findViewById(R.id.popup);
        View layout = layoutInflater.inflate(R.layout.popup_template_basic, root);

        // initialize popup window
        PopupWindow pw = new PopupWindow(act);
        pw.setContentView(layout);
        // Focusable, together with the background set below, lets a tap outside close the window
        // and gives the window key input.
        pw.setFocusable(true);
        pw.setWidth(act.getResources().getDimensionPixelSize(R.dimen.popup_basic_width));

        // set background
        pw.setBackgroundDrawable(new BitmapDrawable(act.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));

        // height
        if (pw.getHeight() == 0) {
            pw.setHeight(act.getResources().getDimensionPixelSize(R.dimen.popup_basic_height));
        }

        // show
        pw.showAsDropDown(host, offX, offY);

        // set the texts
        TextView tvTitle = layout.findViewById(R.id.popup_title);
        TextView tvMessage = layout.findViewById(R.id.popup_message);
        // The texts are set after showing; the views already belong to the shown window, so they
        // update in place.
        tvTitle.setText(title);
        tvMessage.setText(message);

        return pw;
    }

    /**
     * Shows a text bottom sheet tagged show_popup with the dialog_show_popup layout; a Context
     * that is not an AppCompatActivity makes the cast throw ClassCastException.
     */
    public static void showMessageSheet(Context context, String title, String message) {
        PopupMessageDialog sheet = new PopupMessageDialog();
        sheet.layoutId = R.layout.dialog_show_popup;
        sheet.title = title;
        sheet.message = message;
        sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "show_popup");
        sheet.setStyle(1, R.style.BottomSheetDialogTheme);
        sheet.setCancelable(true);
    }

    public static void showImageSheet(Context context, int drawableResId, String title, String message) {
        PopupImageSheet sheet = new PopupImageSheet();
        sheet.iconResId = drawableResId;
        sheet.title = title;
        sheet.message = message;
        sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "show_popup");
        sheet.setStyle(1, R.style.BottomSheetDialogTheme);
        sheet.setCancelable(true);
    }
}
