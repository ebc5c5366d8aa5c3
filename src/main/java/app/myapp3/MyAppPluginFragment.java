/*
 * Lists the plugins of the app whose view id arrives in the activity intent. onCreateView builds
 * the holder, reads that id, creates the session and calls loadPlugins. When online and logged in,
 * loadPlugins sends a GET that passes the id as the app_vuid query parameter, handled by
 * PluginListResponseListener and PluginListErrorListener. A RESULT_OK return under request code
 * 116 reloads the list, and onStop cancels the last request sent.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.Product;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppPluginFragment extends Fragment {
    public static final String TAG_PLUGIN = MyAppPluginFragment.class.getSimpleName();

    // Data
    public String appVuid;
    public ArrayList<Product> plugins;

    // Remote
    public StringRequest request;

    // Session
    public AppPrefs session;

    ///////////////////////////////////////////////////////////////////////////////////////
    // Start View holder section
    // ---

    public static class PluginViewHolder {

        // App bar
        public final TextView toolbarTitle;

        // Content view
        public final RecyclerView pluginList;

        public PluginViewHolder(View view, Activity activity) {
            // App bar
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            // Content view
            pluginList = view.findViewById(R.id.plugin_list);
        }
    }

    public PluginViewHolder holder;

    // ---
    // End View holder section
    ///////////////////////////////////////////////////////////////////////////////////////

    public MyAppPluginFragment() { }

    // Fetch Plugin list
    public final void loadPlugins() {

        // If network is not present
        if(!AppUtils.isNetworkConnected(getActivity())) {
            // Both checks return before request is replaced, so a failed check leaves the previous
            // request in the field for onStop to cancel.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // If user is not login
        if(!session.isLoggedIn()) {
            // session must already exist; onCreateView creates it before its first call to
            // loadPlugins.
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Plugin list request
        request = new PluginListRequest(this, Request.Method.GET,
            String.format("%s?%s=%s", "https://app.appmaker.example/api/v2/owner/plugin", "app_vuid", appVuid),
            new PluginListResponseListener(this),
            new PluginListErrorListener(this)
        );
        AppController.getInstance().addRequest(request, "view_all_plugin");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 116 with RESULT_OK reloads the list; other codes and cancelled results
        // leave it as it is.
        if (requestCode == 116) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                loadPlugins();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holder
        View view = inflater.inflate(R.layout.fragment_my_app_plugin, container, false);
        holder = new PluginViewHolder(view, getActivity());
        view.setTag(holder);

        // Get selected app view id from extra
        Intent intent = getActivity().getIntent();
        // If the extra is absent, appVuid is null and String.format writes the text "null" into
        // the query parameter.
        appVuid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        // Init session
        session = new AppPrefs(getContext());

        // App bar
        holder.toolbarTitle.setText(R.string.my_app_plugin_toolbar_title);

        // Load plugins
        loadPlugins();

        return view;
    }

    @Override
    public void onStop() {
        // Cancel running request
        if (request != null) {
            // Volley does not deliver to the listeners of a cancelled request, so a load stopped
            // here is dropped. The list loads again only on the next onCreateView or a 116 result.
            request.cancel();
        }

        super.onStop();
    }
}
