/*
 * Builds the screen for submitting a waybill note on an order, reading the order id from the
 * launching intent and the session from AppPrefs. A NoteTextWatcher is attached to the note field
 * and a SubmitWaybillClickListener to the submit button. Any request stored in request is
 * cancelled in onStop, and the button is re-enabled there if no reply had arrived.
 */
package app.ordersell;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

public class SubmitWaybillFragment extends Fragment {
    public static final String TAG = SubmitWaybillFragment.class.getSimpleName();
    public String orderId;
    /**
     * The submission in flight, if any, which onStop cancels.
     */
    public StringRequest request;
    public AppPrefs sessionManager;
    public View rootView;
    public SubmitWaybillViews views;

    @Override
    public void onStop(){
        if(request!=null){
            // Re-enabled here because a cancelled request delivers nothing to
            // SubmitWaybillErrorListener, the listener that would otherwise turn the button back
            // on.
            if(!request.hasHadResponseDelivered()){
                views.submitButton.setEnabled(true);
            }
            request.cancel();
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order_sell_submit_waybill, container, false);

        views = new SubmitWaybillViews(rootView, getActivity());
        rootView.setTag(views);
        // Read from the launching activity's intent, so the host must pass the selected order id
        // under this key.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        sessionManager = new AppPrefs(getContext());

        views.title.setText(getString(R.string.order_sell_submit_waybill_title));

        views.noteInput.addTextChangedListener(new NoteTextWatcher(this));

        views.submitButton.setOnClickListener(new SubmitWaybillClickListener(this));

        return rootView;
    }

    public static class SubmitWaybillViews{
        public final TextView title;
        public final Button submitButton;
        public final TextInputLayout noteLayout;
        public final AppCompatEditText noteInput;
        public SubmitWaybillViews(View root, Activity act){
            // The title is looked up on the activity, not on this fragment's root, so it can sit
            // in the activity's toolbar.
            title = act.findViewById(R.id.toolbar_title);
            submitButton = (Button) root.findViewById(R.id.button_submit_waybill);
            noteLayout = (TextInputLayout) root.findViewById(R.id.submit_waybill_note_layout);
            noteInput = (AppCompatEditText) root.findViewById(R.id.submit_waybill_note);
        }
    }

}
