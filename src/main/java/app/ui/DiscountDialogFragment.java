/*
 * Bottom-anchored dialog for entering a discount on a courier item form. It inflates the layout
 * given by layoutId and starts the input from the form's current discount text. It hands
 * type-button clicks, editor actions and text changes to listener classes that receive this
 * fragment. checkDiscount posts a discount check through Volley, disables the type button and
 * records the request in pendingRequest. onStop cancels that request. The caller must set layoutId
 * and form before the dialog creates its view.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.itemview.ItemViewCourierFragment;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class DiscountDialogFragment extends DialogFragment {

    public static final String TAG = DiscountDialogFragment.class.getSimpleName();

    /**
     * Layout resource inflated in onCreateView; it must contain every id that DiscountViewHolder
     * looks up.
     */
    public int layoutId;

    public int requestType;
    public String title;
    public String subtitle;

    public int flags;
    public AppPrefs session;
    /**
     * Request in flight from checkDiscount, or null when none is pending; onStop cancels it and
     * clears it.
     */
    public StringRequest pendingRequest;
    public ItemViewCourierFragment form;

    public ShopItem cartData;
    /**
     * Assigned in onCreateView, so it is null until the view exists.
     */
    public DiscountViewHolder holder;
    public long lastUpdated;

    public int counter;
    /** The bounds of the discount for the selected destination. */
    public int minDiscount;
    public int maxDiscount;

    /**
     * Looks up the four views once, so later code reads fields instead of calling findViewById
     * again.
     */
    public static class DiscountViewHolder {
        public final EditText discountInput;
        public final TextView typeButton;
        public final TextView infoText;
        public final Button saveButton;

        public DiscountViewHolder(View view) {
            discountInput = view.findViewById(R.id.discount);
            typeButton = view.findViewById(R.id.item_discount_type_button);
            infoText = view.findViewById(R.id.discount_info);
            saveButton = view.findViewById(R.id.save_button);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        // The holder is also stored as the root view's tag.
        view.setTag(holder = new DiscountViewHolder(view));

        // getDialog() is used here without a null check, so this fragment has to be shown as a
        // dialog.
        this.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A tap outside the window closes the dialog.
        getDialog().setCanceledOnTouchOutside(true);

        // The session is created here, so checkDiscount must not run before onCreateView.
        session = new AppPrefs(getContext());

        // The input starts with whatever discount text the item form currently shows; form must be
        // non-null by now.
        holder.discountInput.setText(form.views.discountValueText.getText().toString());
        holder.typeButton.setOnClickListener(new CheckDiscountClickListener(this));
        holder.discountInput.setOnEditorActionListener(new DiscountEditorActionListener(this));
        holder.discountInput.addTextChangedListener(new ClearTextWatcher(this));

        return view;
    }

    @Override
    public void onResume() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window is stretched to full width with content height each time the fragment
            // resumes.
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        // With nothing pending, this does nothing.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
            // No listener runs for the cancelled check, so the type button is enabled again here.
            holder.typeButton.setEnabled(true);
        }

        super.onStop();
    }

    /**
     * Static helper taking the dialog; it has three outcomes. When offline, it shows a
     * no-connection toast. When not logged in, it shows a not-logged-in toast. Otherwise it
     * disables the type button, builds a CheckDiscountRequest with its success and error
     * listeners, and queues it under the tag "check_discount".
     */
    public static void checkDiscount(DiscountDialogFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (!fragment.session.isLoggedIn()) {
                Toast.makeText(fragment.getContext(), R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Disabled while the check is in flight so another check cannot start; onStop
                // re-enables it if the request is cancelled.
                fragment.holder.typeButton.setEnabled(false);

                StringRequest request = new CheckDiscountRequest(
                        fragment,
                        Request.Method.POST,
                        "https://www.app-builder.example/api/v3/cart/check_discount.php",
                        new CheckDiscountListener(fragment),
                        new CheckDiscountErrorListener(fragment));
                // Recorded before queueing so onStop can cancel it.
                fragment.pendingRequest = request;
                AppController.getInstance().addRequest(request, "check_discount");
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
