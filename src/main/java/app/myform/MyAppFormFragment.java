/*
 * Fragment listing one app's forms. On view creation it binds its views, reads the selected app id
 * from the activity's intent, and either fetches the form list or rebinds forms it already holds.
 * loadForms queues an authorized GET; the reply goes to FormListResponseListener and errors go to
 * FormReloadErrorListener. updateListVisibility switches between the empty layout and a list built
 * from forms. The in-flight request is kept in request so onStop can cancel it, and
 * onActivityResult reloads for request codes 300 to 302.
 */
package app.myform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Ticket;
import app.myapp2.MyAppFormAdapter;
import app.session.AppPrefs;
import app.ui.ReferralLinkDialog;
import app.util2.AppUtils;

public class MyAppFormFragment extends Fragment {
    public static final String TAG = MyAppFormFragment.class.getSimpleName();
    /**
     * True until the first onCreateView of this instance has started a load; later view creations
     * use forms instead to choose between rebinding and fetching.
     */
    public boolean firstLoad = true;
    public View rootView;
    public FormViews views;

    public String appId;

    public AppPrefs session;

    /**
     * Null means nothing has been loaded yet, and onCreateView then fetches instead of rebinding.
     */
    public ArrayList<Ticket> forms;

    /**
     * The most recent load request; each loadForms call replaces it, so onStop cancels only the
     * latest one.
     */
    public StringRequest request;

    public ReferralLinkDialog addDialog;

    public MyAppFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 300 and 301 reload only when the result is RESULT_OK; code 302 reloads for any
        // result, including a cancel. Any other code does nothing beyond the super call.
        switch (requestCode) {
            case 300:
            case 301:
                 if (resultCode == Activity.RESULT_OK) loadForms();
                 break;
            case 302:
                loadForms();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset only when a new instance is created. onCreateView can run again for
        // the same instance, and then it rebinds the stored forms, or fetches when there are none.
        firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_feature_form, container, false);
        // FormViews finds the toolbar title in the activity rather than in rootView, so the
        // activity's layout must already hold it when this runs.
        views = new FormViews(rootView, getActivity());
        rootView.setTag(views);

        // If the extra is absent, appId is null, and String.format in loadForms writes the text
        // null into the query.
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_app_form_title));
        views.addButton.setOnClickListener(new OpenFormClickListener(this));

        addDialog = new ReferralLinkDialog();

        // The first check wins, so a fresh instance always fetches. A later rebuild rebinds when
        // forms is non-null, even if it is empty, which shows the empty layout; otherwise it
        // fetches.
        if (firstLoad) {
            firstLoad = false;
            loadForms();
        } else if (forms != null) {
            updateListVisibility(this);
        } else {
            loadForms();
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // Volley does not deliver a cancelled request's response, so listeners do not run against
        // a stopped fragment.
        if (request != null) request.cancel();
        super.onStop();
    }

    public final void loadForms() {
        // Network is checked before login; each failed check shows a short toast and sends no
        // request.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // For an appId of a1, the query part reads app_unique_id=a1; the id is inserted
                // without URL encoding.
                String endpoint = String.format("%s?%s=%s", "https://app.formbuilder.example/api/myform", "app_unique_id", appId);
                request = new AuthHeaderRequest(this,
                        Request.Method.GET,
                        endpoint,
                        new FormListResponseListener(this),
                        new FormReloadErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "view");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void updateListVisibility(MyAppFormFragment frag) {
        // An empty list is treated like null: the empty layout shows and the list is hidden.
        if (frag.forms != null && frag.forms.size() > 0) {
            frag.views.noFormLayout.setVisibility(View.GONE);
            frag.views.formLayout.setVisibility(View.VISIBLE);

            // For 3 forms, the detail string is formatted with 3 under the default locale.
            frag.views.infoText.setText(String.format(Locale.getDefault(), frag.getString(R.string.my_app_form_detail), frag.forms.size()));

            // A new adapter and layout manager are set on every call, so the list is rebuilt from
            // forms rather than updated in place.
            frag.views.recyclerList.setAdapter(new MyAppFormAdapter(frag.getContext(), frag.forms, frag));
            frag.views.recyclerList.setLayoutManager(new LinearLayoutManager(frag.getActivity()));
            frag.views.recyclerList.setVerticalScrollBarEnabled(false);
        } else {
            frag.views.noFormLayout.setVisibility(View.VISIBLE);
            frag.views.formLayout.setVisibility(View.GONE);
        }
    }

    /**
     * View references looked up once per onCreateView and stored as rootView's tag.
     */
    public static class FormViews {
        public final TextView toolbarTitle;
        public final TextView infoText;
        public final LinearLayout noFormLayout;
        public final LinearLayout formLayout;
        public final RecyclerView recyclerList;
        public final Button addButton;

        public FormViews(View root, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            infoText = root.findViewById(R.id.info);
            noFormLayout = root.findViewById(R.id.no_form_layout);
            formLayout = root.findViewById(R.id.form_layout);
            recyclerList = root.findViewById(R.id.recycler_list);
            addButton = root.findViewById(R.id.add);
        }
    }
}
