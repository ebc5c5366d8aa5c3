/*
 * Shows two linked pagers of login screen templates for the app chosen in the hosting activity. On
 * a view creation with needsLoad set, while online and logged in, it sends two requests: one for
 * the template list, and one for the app's current login type, whose listener stores the type and
 * turns the top pager. setupPagers builds both adapters and the page listeners from the fields
 * filled here, so those fields must be set first. Requests are cancelled in onStop and
 * onDestroyView, so no response arrives after the views are gone.
 */
package app.myapp.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.SampleItem;
import app.myapp.ui.AppTypePagerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class LoginTemplateFragment extends Fragment {

    public static final String TAG = LoginTemplateFragment.class.getSimpleName();

    /**
     * Template items shared by both pagers; setupPagers reads them, so they must be set before it
     * is called.
     */
    public ArrayList<SampleItem> components;

    /**
     * Views of the current root view, rebuilt in each onCreateView; response listeners reach the
     * pagers through it.
     */
    public LayoutViews viewHolder;

    public AppPrefs session;

    public StringRequest currentRequest;

    private StringRequest templateRequest;

    /**
     * App id from the activity's intent; it is the last path segment of the login-type URL and is
     * passed to both pager adapters.
     */
    public String selectedAppId;

    /**
     * onCreate and onDestroyView set this again, so the loads run again when the view is
     * recreated.
     */
    public boolean needsLoad = true;

    /**
     * Login type as text from the server, later parsed into the top pager's page index; null until
     * the login-type response arrives.
     */
    public String interfaceLoginType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_layout_template_login,
                container, false);
        // LayoutViews finds the title through the activity and the pagers through rootView.
        viewHolder = new LayoutViews(rootView, getActivity());
        rootView.setTag(viewHolder);

        selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        Context context = getContext();
        session = new AppPrefs(context);

        viewHolder.title.setText(getString(R.string.my_app_exclusive));

        // The flag is cleared before the checks, so even when both blocks only show toasts,
        // nothing is retried until needsLoad is set again.
        if (needsLoad) {
            needsLoad = false;

            // load the view templates for login screens
            if (AppUtils.isNetworkConnected(getActivity())){
                // Each block repeats the network and login checks, so an offline or logged-out
                // user sees the same toast twice.
                if (session.isLoggedIn()) {

                    String template_link = "https://www.appmaker.example/api/v3/myapp/view_interface_login.php";
                    currentRequest = new AuthenticatedRequest(this, Request.Method.POST, template_link,
                            new TemplatesResponseListener(this),
                            new LoginErrorListener(this));

                    // Queued under the tag view_templates_login.
                    AppController.getInstance().addRequest(currentRequest, "view_templates_login");
                    templateRequest = currentRequest;
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            if (AppUtils.isNetworkConnected(getActivity())){
                if (session.isLoggedIn()) {

                    String apiUrl;
                    // For app id 42 the URL ends in /42; a null id ends it in /null.
                    apiUrl = String.format("%s/%s", "https://app.appmaker.example/api/myapp", selectedAppId);
                    // This overwrites currentRequest, so onStop cancels only this request;
                    // templateRequest keeps the template request for onDestroyView to cancel.
                    currentRequest = new LoginTypeRequest(this, Request.Method.GET, apiUrl, new LoginTemplateResponseListener(this), new LoginTemplateErrorListener(this));
                    // Queued under the tag view_type_login; its response sets interfaceLoginType
                    // and moves the top pager.
                    AppController.getInstance().addRequest(currentRequest, "view_type_login");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // currentRequest is still null when no request was sent, as when offline or logged out.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A cancelled Volley request delivers no response, so the template listener cannot reach
        // views that are being torn down.
        if (templateRequest != null) {
            templateRequest.cancel();
        }
        needsLoad = true;
        super.onDestroyView();
    }

    /**
     * Holds the title and the two pagers; each construction looks them up again, so one holder
     * belongs to one root view.
     */
    public static class LayoutViews {

        public final TextView title;

        public final ViewPager topPager;
        public final ViewPager bottomPager;

        public LayoutViews(View view, Activity activity) {

            // The title lives in the activity's toolbar, not in this fragment's layout.
            title = activity.findViewById(R.id.toolbar_title);

            bottomPager = view.findViewById(R.id.my_app_layout_template_login_view_pager_bottom);
            topPager = view.findViewById(R.id.my_app_layout_template_login_view_pager_top);


        }
    }


    /**
     * Creates one adapter per pager from the same components, passing 0 for the top and 1 for the
     * bottom, then adds a page listener to each. It needs components, session, selectedAppId and
     * viewHolder, so call it only after onCreateView and once the component list is set.
     */
    public static void setupPagers(LoginTemplateFragment fragment) {
        AppTypePagerAdapter topAdapter = new AppTypePagerAdapter(fragment.getActivity(), fragment.components, 0, fragment, fragment.session, fragment.selectedAppId);
        AppTypePagerAdapter bottomAdapter = new AppTypePagerAdapter(fragment.getActivity(), fragment.components, 1, fragment, fragment.session, fragment.selectedAppId);

        fragment.viewHolder.topPager.setAdapter(topAdapter);
        // A side padding of 100 px with clipping turned off lets neighbouring pages show at the
        // edges; the bottom pager gets no padding, only a wider margin.
        fragment.viewHolder.topPager.setPadding(100, 0, 100, 0);
        fragment.viewHolder.topPager.setClipToPadding(false);
        fragment.viewHolder.topPager.setPageMargin(20);

        fragment.viewHolder.bottomPager.setAdapter(bottomAdapter);
        fragment.viewHolder.bottomPager.setClipToPadding(false);
        fragment.viewHolder.bottomPager.setPageMargin(60);

        // Listeners are added, not replaced, so calling setupPagers twice on the same views
        // attaches a second pair.
        fragment.viewHolder.bottomPager.addOnPageChangeListener(new TemplatePageChangeListener(fragment));
        fragment.viewHolder.topPager.addOnPageChangeListener(new PreviewPageChangeListener(fragment));
    }

}
