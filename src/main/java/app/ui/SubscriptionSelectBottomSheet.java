/*
 * Bottom sheet that shows the subscriptions in a vertical list and has a select button. The
 * button's click listener is given both this sheet and the list's adapter. subscriptions is handed
 * to the adapter only once, when the view is created, so it must be assigned before then.
 * Assigning a new list to the field later does not reach the existing adapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import adapter.SubscriptionAdapter;
import app.model.DataHolder;

public class SubscriptionSelectBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    // * Parameters
    public ArrayList<DataHolder> subscriptions;
    public int selectedPosition;

    // * Objects
    public SubscriptionSelectViews views;

    /**
     * Looks up the list and the button once from the inflated layout; the holder is also kept as
     * the root view's tag.
     */
    public static class SubscriptionSelectViews {
        public final RecyclerView subscriptionList;
        public final Button selectButton;

        public SubscriptionSelectViews(View view) {
            subscriptionList = (RecyclerView) view.findViewById(R.id.subscribe_select_list);
            selectButton = (Button) view.findViewById(R.id.subscribe_select_button);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subscription_selected, container, false);
        view.setTag(views = new SubscriptionSelectViews(view));

        // Initiate content
        SubscriptionAdapter adapter = new SubscriptionAdapter(getActivity(), subscriptions);

        // Subscription list
        views.subscriptionList.setAdapter(adapter);
        // LinearLayoutManager lays the items out vertically by default.
        views.subscriptionList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Select button click
        views.selectButton.setOnClickListener(new SubscriptionClickListener(this, adapter));
        return view;
    }

}
