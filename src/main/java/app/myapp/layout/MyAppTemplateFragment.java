/*
 * Loads the app's templates from the server and shows them in a top pager and a bottom pager.
 * onCreateView builds the view holder, reads the app id from the activity intent and, when
 * firstLoad is set, queues a TemplateListRequest with this fragment's response and error
 * listeners. onStop cancels the pending request. onStart sends it again with the same URL if it
 * was cancelled before the pagers got adapters. The request, session and templates fields are
 * shared with the adapters and listeners, so they must be set before setupPagers runs.
 */
package app.myapp.layout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Template;
import app.myapp.ui.MyAppTemplatePagerAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * Shows the templates in two pagers that share one list. The fetch is guarded by firstLoad, so it
 * runs once per fragment view.
 */
public class MyAppTemplateFragment extends Fragment {
    public static final String tag = MyAppTemplateFragment.class.getSimpleName();
    public TemplatePagerHolder pagerViews;
    public String appId;
    public StringRequest request;
    public ArrayList<Template> templates;
    public AppPrefs session;
    /**
     * Cleared as soon as a fetch is attempted, even if it stops at the offline or logged-out
     * toast, so those cases are not retried until the view is recreated.
     */
    public boolean firstLoad = true;

    public MyAppTemplateFragment() {}
    /**
     * templates must be non-null, because this appends to it. In switch mode 0 a blank Template
     * with status 1 is added at the end, so both pagers get one extra page, and each call adds
     * another. The top adapter gets index 0 and the bottom adapter index 1, and both share the
     * same list.
     */
    public static void setupPagers(MyAppTemplateFragment fragment) {

        Template empty = new Template();
        empty.status = 1;
        if (fragment.session.getSwitchMode() == 0) {
            fragment.templates.add(empty);
        }

        fragment.pagerViews.topAdapter = new MyAppTemplatePagerAdapter(fragment.getActivity(),
                fragment.templates, 0,
                fragment, fragment.request, fragment.session);
        fragment.pagerViews.bottomAdapter = new MyAppTemplatePagerAdapter(fragment.getActivity(),
                fragment.templates, 1,
                fragment, fragment.request, fragment.session);

        fragment.pagerViews.topPager.setAdapter(fragment.pagerViews.topAdapter);
        // 150 px of padding on each side, with clipping turned off, lets the neighbouring pages
        // show at the edges; the pages are 10 px apart.
        fragment.pagerViews.topPager.setPadding(150, 0, 150, 0);
        fragment.pagerViews.topPager.setClipToPadding(false);
        fragment.pagerViews.topPager.setPageMargin(10);

        fragment.pagerViews.bottomPager.setAdapter(fragment.pagerViews.bottomAdapter);
        fragment.pagerViews.bottomPager.addOnPageChangeListener(new BottomPagerSyncListener(fragment));

        fragment.pagerViews.topPager.addOnPageChangeListener(new ViewPagerPageListener(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation. onDestroyView sets it again, so a recreated view fetches anew.
        firstLoad = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_layout_template_new, container, false);
        pagerViews = new TemplatePagerHolder(view);
        view.setTag(pagerViews);

        // If the intent has no such extra, appId is null and the request URL contains the text
        // "null".
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // The session is created before the fetch, because TemplateListRequest reads its token and
        // language.
        session = new AppPrefs(getContext());

        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {

                    // The path ends in appId and the query sends the session's switch mode as
                    // app_mode; for example, mode 0 gives "?app_mode=0".
                    String url = String.format(
                            "%s/%s?%s=%s",
                            "https://app.builder.example/api/v2/owner/myapp/view-template",
                            appId,
                            "app_mode", session.getSwitchMode());
                    request = new TemplateListRequest(this, Request.Method.GET,
                            url,
                            new TemplateListResponseListener(this),
                            new TemplateErrorListener(this));
                    // Queued under the "view_templates" tag.
                    AppController.getInstance().addRequest(request, "view_templates");


                } else {
                    Toast.makeText(getContext(),
                            R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(),
                        R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Resends only a request that onStop cancelled, and only while topAdapter is still null,
        // meaning the pagers were never set up. If no request was ever created, for example when
        // offline, request is null and nothing is resent.
        if (request != null && request.isCanceled() && pagerViews.topAdapter == null) {
            request = new TemplateListRequest(this, Request.Method.GET, request.getUrl(),
                    new TemplateListResponseListener(this),
                    new TemplateErrorListener(this));
            AppController.getInstance().addRequest(request, "view_templates");
        }
    }

    @Override
    public void onDestroyView() {
        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        if (request != null) {
            // A cancelled Volley request delivers no response, so replies do not reach a stopped
            // fragment; onStart may send the request again.
            request.cancel();
        }
        super.onStop();
    }


    /**
     * Kept as the view's tag. The adapter fields stay null until setupPagers fills them.
     */
    public static class TemplatePagerHolder {
        public final ViewPager bottomPager;
        public final ViewPager topPager;
        public MyAppTemplatePagerAdapter topAdapter,bottomAdapter;

        public TemplatePagerHolder(View mView) {
            bottomPager =
                    mView.findViewById(R.id.my_app_layout_template_new_view_pager_bottom);
            topPager = mView.findViewById(R.id.my_app_layout_template_new_view_pager_top);
        }
    }
}
