/*
 * Bottom sheet for switching modes. It lists apps with AppSwitchAdapter, labels the switch button
 * by the stored switch mode, and wires the close and switch clicks to their listeners. The request
 * field, whoever sets it, is cancelled in onStop, so Volley delivers no response to a stopped
 * sheet.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.model.AppInfo;
import app.myapp.ui.AppSwitchAdapter;
import app.session.AppPrefs;

import java.util.ArrayList;

public class SwitchModeDialog extends BottomSheetDialogFragment {

    public static final String TAG = SwitchModeDialog.class.getSimpleName();

    public SwitchModeViews views;
    public AppPrefs session;
    public StringRequest request;
    public String selectedApp;
    /**
     * Has to be set before the view is created; it is passed to the adapter as it is.
     */
    public ArrayList<AppInfo> apps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.dialog_switch_mode, container, false);

        views = new SwitchModeViews(fragmentLayout);
        fragmentLayout.setTag(views);

        Context context = getContext();
        // A new AppPrefs is made each time the view is created.
        session = new AppPrefs(context);

        AppSwitchAdapter adapter = new AppSwitchAdapter(getActivity(), apps, session, this);
        views.appList.setAdapter(adapter);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        views.appList.setLayoutManager(llm);

        // Mode 0 gets the web-button label; every other value gets the app-button label.
        if (session.getSwitchMode() == 0) {
            views.switchButton.setText(R.string.dialog_switch_mode_label_web_button);
        } else {
            views.switchButton.setText(R.string.dialog_switch_mode_label_app_button);
        }

        views.closeButton.setOnClickListener(new SwitchModeDismissListener(this));
        views.switchButton.setOnClickListener(new AppModeToggleClickListener(this));

        return fragmentLayout;
    }


    @Override
    public void onStop() {

        // Cancelling before super.onStop keeps Volley from delivering the response or error
        // afterwards. A null request means none was started.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }


    public static class SwitchModeViews {
        public final RecyclerView appList;
        public final ImageView closeButton;
        public final Button switchButton;

        public SwitchModeViews(View view) {
            closeButton = (ImageView) view.findViewById(R.id.close_dialog);
            appList = (RecyclerView) view.findViewById(R.id.app_list);
            switchButton = (Button) view.findViewById(R.id.switch_mode_button);
        }
    }
}
