/*
 * Shows a bottom-anchored dialog for suspending a partner, with a date field and a reason field
 * that are pre-filled when date and reason are given. The close, date, save and cancel controls
 * are wired to listener classes that receive this dialog. Tapping the date opens a picker whose
 * result goes to SuspendPartnerDateSetListener. submitSuspend sends a POST when the device is
 * online and logged in, stores the request in the request field, and routes the reply to listeners
 * bound to the dialog. onDestroyView cancels that stored request.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.report.PartnerSuspendForm;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Calendar;

public class SuspendPartnerDialog extends DialogFragment {

    public PartnerSuspendForm partnerSuspendForm;
    public AppPrefs session;
    public StringRequest request;

    public SuspendPartnerViewHolder holder;
    public int layoutId;
    public String partnerId;
    public String partnerName;
    public String date;
    public String reason;
    /**
     * Holds the current time from when the dialog object is constructed.
     */
    public final Calendar calendar = Calendar.getInstance();
    public boolean saving = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id the view holder looks up; a missing control is null,
        // and setting its listener below throws.
        View view = inflater.inflate(layoutId, container, false);
        holder = new SuspendPartnerViewHolder(view);
        view.setTag(holder);

        // getDialog() is non-null only when the fragment is shown as a dialog, so this fragment
        // must be shown, not embedded.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        getDialog().setCanceledOnTouchOutside(true);

        holder.closeButton.setOnClickListener(new SuspendPartnerDismissListener(this));
        // The date-set listener is created here and passed to OpenEndDatePicker, which opens the
        // picker when the date field is tapped.
        SuspendPartnerDateSetListener endListener = new SuspendPartnerDateSetListener(this);
        holder.dateInput.setOnClickListener(new OpenEndDatePicker(this, endListener));

        holder.saveButton.setOnClickListener(new SavePartnerOnClick(this));

        // A non-null date pre-fills the field and reveals the cancel button; otherwise the button
        // keeps its visibility from the layout.
        if (date != null) {
            holder.dateInput.setText(date);
            holder.cancelButton.setVisibility(View.VISIBLE);
        }
        if (reason != null) {
            holder.reasonInput.setText(reason);
        }

        // The cancel listener is attached whether or not the button is visible.
        holder.cancelButton.setOnClickListener(new SuspendPartnerClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Applied on every resume, and only when a window exists, so the dialog spans the
            // screen width and fits its content in height.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // A pending suspend request is dropped so its reply does not reach a closed dialog.
        if (request != null) {
            request.cancel();
        }
        // The request field is not cleared after cancel; the next submitSuspend simply replaces
        // it.
        super.onDestroyView();
    }

    public static class SuspendPartnerViewHolder {
        public final ImageView closeButton;
        public final EditText dateInput;
        public final TextInputLayout dateLayout;
        public final EditText reasonInput;
        public final Button saveButton;
        public final Button cancelButton;

        public SuspendPartnerViewHolder(View view) {
            this.closeButton = view.findViewById(R.id.close_dialog);

            this.dateInput = view.findViewById(R.id.suspend_date);
            this.dateLayout = view.findViewById(R.id.suspend_date_layout);

            this.reasonInput = view.findViewById(R.id.suspend_reason);
            TextInputLayout reasonLayout = view.findViewById(R.id.suspend_reason_layout);

            this.saveButton = view.findViewById(R.id.save_suspend_button);
            this.cancelButton = view.findViewById(R.id.cancel_suspend_button);
        }

    }

    /**
     * Requires session to be set on the dialog, because isLoggedIn is called on it once the device
     * is online.
     */
    public static void submitSuspend(SuspendPartnerDialog dialog) {
        if (AppUtils.isNetworkConnected(dialog.getActivity())) {
            if (dialog.session.isLoggedIn()) {
                // The request receives the dialog itself and is stored in request, which is the
                // field onDestroyView cancels.
                dialog.request = new SuspendPartnerRequest(
                        dialog,
                        Request.Method.POST,
                        "https://app.appmaker.example/api/suspend",
                        new SuspendPartnerResponseListener(dialog),
                        new SuspendPartnerErrorListener(dialog));
                // The request is queued on the shared application queue under the tag
                // "save_suspend_partner".
                AppController.getInstance().addRequest(dialog.request, "save_suspend_partner");
            } else {
                // Neither failing branch creates a request, so the request field keeps any earlier
                // value.
                Toast.makeText(dialog.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(dialog.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

}
