/*
 * Shows the confirmation screen after a complaint is sent: it inflates the layout, sets the
 * toolbar title and wires the finish button to FinishClickListener, which closes the host
 * activity.
 */
package app.ordersell;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

// Screen konfirmasi bahwa komplain telah dikirim
public class SubmittedComplainFragment extends Fragment {
    public View rootView;
    public SubmittedComplainViews views;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order_sell_submitted_complain, container, false);

        views = new SubmittedComplainViews(rootView, getActivity());
        // The views holder is stored as the root's tag so it can be fetched from the view later.
        rootView.setTag(views);

        views.title.setText(getString(R.string.order_sell_submitted_complain_title));

        views.finishButton.setOnClickListener(new FinishClickListener(this));

        return rootView;
    }

    public static class SubmittedComplainViews{
        public final TextView title;
        public final Button finishButton;
        public SubmittedComplainViews(View root, Activity act){
            // The title is looked up on the activity, not on this fragment's root, so it can sit
            // in the activity's toolbar.
            title = act.findViewById(R.id.toolbar_title);
            finishButton = (Button) root.findViewById(R.id.button_finish);
        }
    }
}
