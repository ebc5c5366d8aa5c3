package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.order.DriverTypeAdapter;
import app.driver.DriverFormFragment;
import com.welvevex.buataplikasiandroid.R;

/**
 * Dialog listing host.vehicleTypes. Create it from the host each time; the framework recreates it
 * with the empty constructor and without a host, and then it closes.
 */
public class DriverTypeDialog extends DialogFragment {

    public DriverFormFragment host;

    public DriverTypeDialog() {
    }

    public DriverTypeDialog(DriverFormFragment driverFormFragment) {
        host = driverFormFragment;
    }

    /**
     * When the system recreates the dialog, host is null, so the dialog closes before its view is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (host == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getContext().getSharedPreferences("jugglejack", Context.MODE_PRIVATE).edit();
        View view = inflater.inflate(R.layout.dialog_driver_type, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final Button okButton = view.findViewById(R.id.dialog_ok);
        final RecyclerView recyclerView = view.findViewById(R.id.dialog_list);

        // The adapter is built from the host's vehicleTypes as they are when the view is created.
        final DriverTypeAdapter adapter = new DriverTypeAdapter(getContext(), host.vehicleTypes);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        host.updateSelectedLabels();
        super.onDismiss(dialog);
    }
}
