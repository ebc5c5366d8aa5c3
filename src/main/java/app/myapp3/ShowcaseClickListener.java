/*
 * On click, either runs a one-time showcase highlighting the clicked view or opens the invoice
 * billing dialog. The fragment's checkUser flag picks the branch and is cleared after the first
 * branch, so later clicks open the dialog. The showcase runs as a separate activity started for a
 * result, given one ShowcaseModel whose focus circle and rectangle come from the view's on-screen
 * bounds. A shared preference records that the showcase was shown.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.erkutaras.showcaseview.ShowcaseActivity;
import com.erkutaras.showcaseview.ShowcaseModel;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.InvoiceBillDialog;

public class ShowcaseClickListener implements View.OnClickListener {
    public final InvoiceUpdateFragment fragment;

    public ShowcaseClickListener(InvoiceUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.checkUser) {
            ArrayList<ShowcaseModel> postInviteShowcases = new ArrayList<>();
            Context context = this.fragment.context;
            String buttonText = fragment.getString(R.string.ok);
            String descriptionTitle = fragment.getString(R.string.fragment_invoice_warning_email);
            int backgroundColor = ContextCompat.getColor(fragment.context, R.color.colorTransparent);
            // focus circle and rectangle around the visible bounds of the clicked view
            Rect viewRect = new Rect();
            // Fills viewRect with the visible part of the view in screen coordinates.
            view.getGlobalVisibleRect(viewRect);
            // Width and height are halved with integer division before becoming float, so a width
            // of 201 gives 100.
            float centerX = view.getWidth() / 2 + viewRect.left;
            float centerY = view.getHeight() / 2 + viewRect.top;
            float halfWidth = view.getWidth() / 2;
            float halfHeight = view.getHeight() / 2;
            double halfWidthSquared = Math.pow(halfWidth, 2.0);
            // The radius is half the view's diagonal, so the circle reaches the corners. For a 200
            // by 100 view at left 10 and top 50: centre (110, 100), radius sqrt(100² + 50²) ≈
            // 111.8.
            float radius = (float) Math.sqrt(Math.pow(halfHeight, 2.0) + halfWidthSquared);
            float padding = 0;
            // With padding 0 the dip conversion adds nothing, so focusRadius equals radius and
            // focusRect equals viewRect.
            float focusRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().getDisplayMetrics()) + radius;
            float rectPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().getDisplayMetrics());
            Rect focusRect = new Rect((int) (viewRect.left - rectPadding), (int) (viewRect.top - rectPadding),
                    (int) (viewRect.right + rectPadding), (int) (viewRect.bottom + rectPadding));
            postInviteShowcases.add(new ShowcaseModel(0, descriptionTitle, "", buttonText, true, false, false, 0, 0, 0, -1, -1, 0, 0, 0, 0, backgroundColor, centerX, centerY, focusRadius,
                    focusRect, 3, false));
            if (postInviteShowcases.isEmpty()) {
                throw new IllegalStateException("add() must be invoked.");
            }
            // Without an Activity context the showcase is only logged as an error, yet checkUser
            // is still cleared below.
            if (!(context instanceof Activity)) {
                Log.e("ShowcaseManager", "Context must be instance of Activity.");
            } else {
                Intent intent = new Intent(context, ShowcaseActivity.class);
                intent.putParcelableArrayListExtra("EXTRAS_SHOWCASES", postInviteShowcases);
                Window window = ((AppCompatActivity) context).getWindow();
                View decorView = window.getDecorView();
                // The extra is true only when the decor view has no system UI visibility flags
                // set.
                intent.putExtra("EXTRAS_SYSTEM_UI_VISIBILITY", decorView.getSystemUiVisibility() == 0);
                ((Activity) context).startActivityForResult(intent, 7032);
                SharedPreferences sharedPreferences = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
                SharedPreferences.Editor showcasePrefs = sharedPreferences.edit();
                // remember that the showcase was shown
                showcasePrefs.putBoolean("USER", true);
                // commit writes synchronously, so the flag is stored before the click handler
                // returns.
                showcasePrefs.commit();
            }
            fragment.checkUser = false;
        } else if (fragment.getActivity() != null) {
            // The dialog starts in manual mode, pre-filled with the invoice's bill name, customer
            // username and bill email.
            InvoiceBillDialog invoiceBillDialog = new InvoiceBillDialog();
            invoiceBillDialog.userVuid = fragment.appViewId;
            invoiceBillDialog.callerFragment = fragment;
            invoiceBillDialog.selectedUser = fragment.invoice.billName;
            invoiceBillDialog.selectedUserId = fragment.invoice.customerUsername;
            invoiceBillDialog.manualEmail = fragment.invoice.billEmail;
            invoiceBillDialog.isManual = true;
            invoiceBillDialog.show(fragment.getActivity().getSupportFragmentManager(), "invoice_bill_for_dialog");
            invoiceBillDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            invoiceBillDialog.setCancelable(true);
        }
    }
}
