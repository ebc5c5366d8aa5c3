package app.checkout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter4.ProgressAdapter;
import app.billing.DateUtils;
import app.model.InsightReport;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows one app view's insight: the totals, a grouped bar chart with one group per tracking entry,
 * and a list of item clicks.
 */
public class InsightViewFragment extends Fragment {
    public static final String TAG = InsightViewFragment.class.getSimpleName();
    /**
     * All lookups happen once per onCreateView. toolbarTitle comes from the activity layout and
     * the others from the inflated view, so any id missing there leaves that field null.
     */
    public static class InsightViews {
        public final TextView toolbarTitle;
        public final BarChart pageLinkChart;
        public final TextView dateInsight;
        public final TextView visitors;
        public final TextView pageViews;
        public final TextView linkClicks;
        public final Spinner timePeriodSpinner;

        public final RelativeLayout visitorInfoLayout;
        public final ImageView visitorClose;
        public final RelativeLayout visitorLayout;

        public final RelativeLayout viewsLayout;
        public final RelativeLayout viewsInfoLayout;
        public final ImageView viewsClose;

        public final RelativeLayout clickLayout;
        public final RelativeLayout clickInfoLayout;
        public final ImageView clickClose;

        public final LinearLayout itemClickLayout;
        public final RecyclerView itemClick;

        public final RelativeLayout visitorIconLayout;
        public final RelativeLayout pageViewIconLayout;
        public final RelativeLayout clickIconLayout;
        public InsightViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.pageLinkChart = view.findViewById(R.id.page_link_chart);
            this.itemClick = view.findViewById(R.id.item_click);

            this.dateInsight = view.findViewById(R.id.date_insight);
            this.visitors = view.findViewById(R.id.visitors);
            this.pageViews = view.findViewById(R.id.page_views);
            this.linkClicks = view.findViewById(R.id.link_clicks);
            this.timePeriodSpinner = view.findViewById(R.id.time_period_spinner);

            this.visitorInfoLayout = view.findViewById(R.id.visitor_info_layout);
            this.visitorClose = view.findViewById(R.id.visitor_close);
            this.visitorLayout = view.findViewById(R.id.visitor_layout);

            this.viewsLayout = view.findViewById(R.id.views_layout);
            this.viewsInfoLayout = view.findViewById(R.id.views_info_layout);
            this.viewsClose = view.findViewById(R.id.views_close);

            this.clickLayout = view.findViewById(R.id.click_layout);
            this.clickInfoLayout = view.findViewById(R.id.click_info_layout);
            this.clickClose = view.findViewById(R.id.click_close);

            this.itemClickLayout = view.findViewById(R.id.item_click_layout);

            this.visitorIconLayout = view.findViewById(R.id.visitor_icon_layout);
            this.pageViewIconLayout = view.findViewById(R.id.page_view_icon_layout);
            this.clickIconLayout = view.findViewById(R.id.click_icon_layout);
        }
    }
    public Context context;
    public InsightViews views;
    public AppPrefs session;

    public StringRequest request;
    public String appId;
    public InsightReport insight;
    /**
     * Sent as the timeframe query value; the first load from onCreateView uses 1.
     */
    public int timeframe = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_insight_view, container, false);
        // The holder is also stored as the root view's tag, so code holding only the view can
        // reach the same lookups.
        view.setTag(this.views = new InsightViews(view, getActivity()));

        // The key must match what launchers put, as OpenAppPluginClickListener does; without the
        // extra appId is null.
        Intent intent = getActivity().getIntent();
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        this.session = new AppPrefs(getContext());

        this.views.toolbarTitle.setText(R.string.fragment_insight_view_toolbar);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.insight_time_period, R.layout.spinner_item_insight);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_insight);
        this.views.timePeriodSpinner.setAdapter(adapter);

        this.views.pageLinkChart.setExtraBottomOffset(30f);

        this.views.timePeriodSpinner.setOnItemSelectedListener(new ModeSpinnerListener(this));

        // The close buttons start disabled, and nothing in this method enables them.
        this.views.visitorClose.setEnabled(false);
        this.views.viewsClose.setEnabled(false);
        this.views.clickClose.setEnabled(false);

        this.views.visitorIconLayout.setOnClickListener(new FlipFrontClickListener(this));
        this.views.visitorClose.setOnClickListener(new FlipBackClickListener(this));

        this.views.pageViewIconLayout.setOnClickListener(new FlipCardClickListener(this));
        this.views.viewsClose.setOnClickListener(new FlipToPaymentClickListener(this));

        this.views.clickIconLayout.setOnClickListener(new FlipToDomainClickListener(this));
        this.views.clickClose.setOnClickListener(new FlipAnimationClickListener(this));

        // Runs on every view creation, so coming back from the back stack fetches the data again.
        loadInsight();

        return view;
    }

    @Override
    public void onStop() {
        // After cancel Volley delivers no response, so the listeners cannot touch views after
        // stop. The field is null only if no request was ever issued.
        if (this.request != null) {
            this.request.cancel();
        }

        super.onStop();
    }

    public final void loadInsight() {
        // Network is checked before login; if either fails, only a toast is shown and no request
        // is stored.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (this.session.isLoggedIn()) {
                // A null appId formats as "null" in the path. With timeframe 1 the tail reads
                // <appId>/insight?timeframe=1.
                String url = String.format("%s/%s/%s?%s=%s",
                        "https://app.example/api/v2/owner/myapp", appId, "insight", "timeframe", timeframe);
                // Kept in a field so onStop can cancel it.
                this.request = new OptionBearerRequest(this, Request.Method.GET, url,
                        new InsightResponseListener(this), new InsightErrorListener(this));
                AppController.getInstance().addRequest(request, "view_tracking_insight");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, and it reads fragment.insight and fragment.views, so both must be set first. With no
     * tracking entries the grouping loop does nothing and xMax is 0.
     */
    public static void bindData(final InsightViewFragment fragment) {
        fragment.views.dateInsight.setText(String.format(Locale.getDefault(), "%s - %s",
                DateUtils.format(fragment.insight.startDate),
                DateUtils.format(fragment.insight.endDate)));
        fragment.views.visitors.setText(String.valueOf(fragment.insight.visitors));
        fragment.views.pageViews.setText(String.valueOf(fragment.insight.pageViews));
        fragment.views.linkClicks.setText(String.valueOf(fragment.insight.linkClicks));

        ArrayList<r5.c_2> visitors = new ArrayList<>();
        ArrayList<r5.c_2> pageViews = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        // Each entry's x is its index i, so labels.get(i) lines up with the i-th value of both
        // sets. The first set takes viewCount and the second takes clickCount.
        for (int i = 0; i < fragment.insight.trackingInsights.size(); i++) {
            visitors.add(new r5.c_2(i, fragment.insight.trackingInsights.get(i).viewCount));
            pageViews.add(new r5.c_2(i, fragment.insight.trackingInsights.get(i).clickCount));
            labels.add(fragment.insight.trackingInsights.get(i).label);
        }

        r5.b_2 set1 = new r5.b_2(visitors, fragment.getString(R.string.fragment_insight_view_views_chart_label));
        set1.S(z0.a_2.b(fragment.context, R.color.colorText));

        r5.b_2 set2 = new r5.b_2(pageViews, fragment.getString(R.string.fragment_insight_view_click_chart_label));
        set2.S(z0.a_2.b(fragment.context, R.color.colorPrimary));

        v5.a_2[] dataSets = new v5.a_2[]{set1, set2};

        r5.a_2 data = new r5.a_2(dataSets);
        fragment.views.pageLinkChart.setData(data);

        fragment.views.pageLinkChart.setDescription(null);
        fragment.views.pageLinkChart.setPinchZoom(true);
        fragment.views.pageLinkChart.setScaleEnabled(false);
        fragment.views.pageLinkChart.setDrawBarShadow(false);
        fragment.views.pageLinkChart.setDrawGridBackground(false);
        fragment.views.pageLinkChart.setDragEnabled(true);

        // one value formatter shared by all data sets
        s5.d_2 formatter = new s5.d_2();
        for (v5.d_2 set : data.i)
            set.y(formatter);

        fragment.views.pageLinkChart.setData(data);

        // With two sets, a width of 0.3 gives groupWidth (0.3 + 0.15) × 2 + 0.1 = 1.0 below.
        fragment.views.pageLinkChart.getBarData().j = 0.3f;

        q5.a_2 xAxis = fragment.views.pageLinkChart.getXAxis();
        xAxis.z = true;
        xAxis.C = 0f;
        // D is recomputed because C just changed; the maximum side gets the same update further
        // down.
        xAxis.D = Math.abs(xAxis.B - xAxis.C);

        BarChart chart = fragment.views.pageLinkChart;
        if (chart.getBarData() == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        r5.a_2 bd = chart.getBarData();
        // Fewer than two sets throws a RuntimeException out of bindData.
        if (bd.i.size() <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }

        // the data set with the most entries decides the number of groups
        v5.d_2 longestDataSet = null;
        if (bd.i != null && !bd.i.isEmpty()) {
            longestDataSet = bd.i.get(0);

            for (v5.d_2 dataSet : bd.i) {
                if (dataSet.G() > longestDataSet.G()) {
                    longestDataSet = dataSet;
                }
            }
        }

        int longestEntryCount = longestDataSet.G();

        // group the bars starting at x = 0 with a group space of 0.1 and a bar space of 0.15
        float barWidthHalf = bd.j / 2f;
        float setCount = bd.i.size();
        float groupWidth = (bd.j + 0.15f) * setCount + 0.1f;
        float fromX = 0f;

        // Each bar gets half the bar space (0.075) on each side, and each group gets half the
        // group space (0.05) at each end. A group therefore spans exactly groupWidth.
        for (int i = 0; i < longestEntryCount; i++) {
            float start = fromX + 0.05f;

            for (v5.d_2 set : bd.i) {
                // Example with width 0.3 and two sets, group 0: start 0.05, x 0.275, next start
                // 0.5, x 0.725, then start 0.95 and end 1.0.
                float x = start + 0.075f + barWidthHalf;

                if (i < set.G()) {
                    r5.c_2 entry = (r5.c_2) set.L(i);
                    if (entry != null) {
                        entry.p = x;
                    }
                }

                start = x + barWidthHalf + 0.075f;
            }

            float end = start + 0.05f;
            // Snapping end to fromX + groupWidth keeps float rounding from piling up across many
            // groups.
            float diff = groupWidth - (end - fromX);
            if (diff > 0f || diff < 0f) {
                end += diff;
            }
            fromX = end;
        }

        bd.a();
        chart.k();

        for (v5.d_2 set : fragment.views.pageLinkChart.getData().i) {
            set.a(false);
        }

        n5.a_2 animator = fragment.views.pageLinkChart.H;
        int durationMillis = 2000;

        // Throws a NullPointerException before any animator is built if H is null.
        Objects.requireNonNull(animator);

        n5.b_2.c_2 ease = n5.b_2.a;

        // ObjectAnimator looks up setPhaseX and setPhaseY by name through reflection, so these
        // strings must match setters on the animator's class.
        ObjectAnimator phaseXAnimator = ObjectAnimator.ofFloat(animator,
                "phaseX", 0f, 1f);
        phaseXAnimator.setInterpolator(ease);
        phaseXAnimator.setDuration(durationMillis);

        ObjectAnimator phaseYAnimator = ObjectAnimator.ofFloat(animator,
                "phaseY", 0f, 1f);
        phaseYAnimator.setInterpolator(ease);
        phaseYAnimator.setDuration(durationMillis);
        // Only phaseY carries the update listener. Both animations run 2000 ms, so its updates
        // cover the whole phaseX animation as well.
        phaseYAnimator.addUpdateListener(animator.a);

        phaseXAnimator.start();
        phaseYAnimator.start();

        fragment.views.pageLinkChart.invalidate();

        q5.a_2 xAxis2 = fragment.views.pageLinkChart.getXAxis();

        // the axis maximum covers the width of all groups
        r5.a_2 data2 = (fragment.views.pageLinkChart.getBarData());

        // xMax is groupWidth × groups, e.g. 1.0 × 12 = 12.0, so the last group ends exactly at the
        // axis edge.
        int groupCount = fragment.insight.trackingInsights.size();

        float setCount2 = (data2).i.size();
        float groupSpaceWidth2 = ((data2).j + 0.15f) * setCount2 + 0.1f;
        float xMax = groupSpaceWidth2 * groupCount;

        xAxis2.A = true;
        xAxis2.B = xMax;
        xAxis2.D = Math.abs(xMax - xAxis2.C);

        // Equal minimum and maximum fix the window at 7 x units, which is seven groups when
        // groupWidth is 1.0. With scaling off, dragging is the only way to reach the rest.
        fragment.views.pageLinkChart.setVisibleXRangeMaximum(7f);
        fragment.views.pageLinkChart.setVisibleXRangeMinimum(7f);

        q5.e l = fragment.views.pageLinkChart.getLegend();
        l.h = 1;
        l.g = 3;
        l.i = 1;
        l.j = false;
        l.c = z5.f_2.d(20f);
        l.b = z5.f_2.d(0f);
        l.p = 0f;
        l.d = z5.f_2.d(8f);
        l.v = true;

        q5.h_2 xAxis3 = fragment.views.pageLinkChart.getXAxis();
        xAxis3.p = 1f;
        xAxis3.q = true;
        xAxis3.q = true;
        xAxis3.u = false;
        xAxis3.r = false;
        xAxis3.G = 2;
        xAxis3.f = new s5.c_2(labels);
        xAxis3.F = 325f;
        xAxis3.e = z0.a_2.b(fragment.context,
                R.color.item_view_price_before_discount_text);
        fragment.views.pageLinkChart.getAxisRight().a = false;

        q5.a_2 yAxis = fragment.views.pageLinkChart.getAxisLeft();
        yAxis.z = true;
        yAxis.C = 0f;
        yAxis.D = Math.abs(yAxis.B - yAxis.C);

        // Only visibility depends on emptiness; the adapter is attached even when the list is
        // empty.
        if (fragment.insight.itemClicks.size() != 0) {
            fragment.views.itemClickLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.itemClickLayout.setVisibility(View.GONE);
        }

        ProgressAdapter adapter = new ProgressAdapter(fragment.getActivity(), fragment.insight.itemClicks);
        fragment.views.itemClick.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(fragment.getContext(),
                        LinearLayoutManager.VERTICAL, false);
        fragment.views.itemClick.setLayoutManager(layoutManager);
    }

}
