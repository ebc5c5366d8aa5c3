/*
 * Fragment for the sell-done screen. onCreateView inflates the layout, caches the toolbar title
 * and done button in a holder set as the root view's tag, reads the selected order id from the
 * host intent and opens app preferences. It then sets the title and wires the done button to a
 * click listener given this fragment. onStop cancels any stored request, first re-enabling the
 * done button if no response had arrived.
 */
package app.ordersell;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.AppPrefs;
import com.welvevex.buataplikasiandroid.R;

public class SellDoneFragment extends Fragment {
    public String orderId;
    public AppPrefs session;
    /**
     * Request sent from this screen, if any; stays null until set and is read by onStop.
     */
    public StringRequest request;

    public View view;
    public SellDoneViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_order_sell_done, container, false);
        views = new SellDoneViews(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();

        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_sell_submit_waybill_title));

        views.doneButton.setOnClickListener(new DoneClickListener(this));

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling in onStop keeps Volley from delivering a response after the screen stops; the
        // button is re-enabled only for a request still waiting, so a finished request leaves the
        // button as its listener set it.
        if (request != null) {
            if (!request.hasHadResponseDelivered())
                views.doneButton.setEnabled(true);
            request.cancel();
        }

        super.onStop();
    }

    public static class SellDoneViews {
        public final TextView toolbarTitle;
        public final Button doneButton;

        public SellDoneViews(View view, Activity activity){
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            doneButton = view.findViewById(R.id.button_done);
        }
    }
}
