/*
 * Screen for rejecting a sold order. It inflates the reject layout and reads the order id from the
 * activity intent. It then attaches NoteTextWatcher to the note field and
 * RejectButtonClickListener to the reject button, giving both this fragment so they can use its
 * views, session, order id and request fields.
 */
package app.ordersell;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

public class OrderSellRejectFragment extends Fragment {

    public static final String TAG = OrderSellRejectFragment.class.getSimpleName();

    public View rootView;
    public RejectViews views;
    public AppPrefs session;
    public String orderId;
    /**
     * The reject request currently in flight, if any; onStop cancels it.
     */
    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_sell_reject, container, false);
        views = new RejectViews(rootView, getActivity());
        rootView.setTag(views);

        // Uses the same intent extra as the payment screen; if the extra is missing, orderId is
        // left null.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_sell_reject_title));
        views.rejectNote.addTextChangedListener(new NoteTextWatcher(this));
        views.rejectButton.setOnClickListener(new RejectButtonClickListener(this));

        return rootView;
    }

    @Override
    public void onStop() {
        if (request != null) {
            // When no reply has arrived, cancelling means no listener will run to re-enable the
            // button, so it is re-enabled here first and the user can submit again after
            // returning.
            if (!request.hasHadResponseDelivered()) {
                views.rejectButton.setEnabled(true);
            }
            request.cancel();
        }
        super.onStop();
    }

    public static class RejectViews {

        public final TextView toolbarTitle;
        public final Button rejectButton;
        public final TextInputLayout rejectNoteLayout;
        public final AppCompatEditText rejectNote;

        public RejectViews(View rootView, Activity appActivity) {
            // The toolbar title belongs to the activity layout, so it is looked up on the activity
            // rather than on the fragment's root view.
            toolbarTitle = appActivity.findViewById(R.id.toolbar_title);
            rejectButton = rootView.findViewById(R.id.button_reject);
            rejectNoteLayout = rootView.findViewById(R.id.reject_note_layout);
            rejectNote = rootView.findViewById(R.id.reject_note);
        }

    }
}
