/*
 * Shows tracking insight for one app. The app id comes from the host activity's intent, a report
 * is fetched for the current timeframe, and bindData fills in the totals, a grouped bar chart of
 * views and clicks per date, and a list of item clicks. onCreateView wires up the views and
 * listeners and starts the first load. loadInsight builds the GET request and keeps it in request
 * so onStop can cancel it. The listener classes receive the fragment itself, so state such as
 * timeframe, insight and views is kept in public fields.
 */
package app.checkout;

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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter4.ProgressAdapter;
import app.billing.DateUtils;
import app.model.InsightReport;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class InsightViewFragment extends Fragment {
    public static final String TAG = InsightViewFragment.class.getSimpleName();
    /**
     * Looks up each view once so listeners can reach them through fragment.views. toolbarTitle is
     * found through the activity rather than the inflated layout, because the title sits in the
     * host's toolbar.
     */
    public static class InsightViews {
        public final TextView toolbarTitle;
        public final BarChart pageLinkChart;
        public final TextView dateInsight;
        public final TextView visitors;
        public final TextView pageViews;
        public final TextView linkClicks;
        public final Spinner timePeriodSpinner;

        /**
         * Visitors, page views and link clicks each get a main layout, an info layout and a close
         * icon. The icon layouts further down are the tap targets that open each card.
         */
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
    /**
     * Set in onAttach. bindData resolves its colors through this context, so it must not run
     * before the fragment is attached.
     */
    public Context context;
    public InsightViews views;
    public AppPrefs session;

    /**
     * Holds the latest request queued by loadInsight, so that onStop can cancel it.
     */
    public StringRequest request;
    public String appId;
    /**
     * The report that bindData renders; it must be assigned before bindData is called.
     */
    public InsightReport insight;
    /**
     * Sent as the timeframe query value; starts at 1 until changed.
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
        // The same holder object is stored both as the root view's tag and in views.
        view.setTag(this.views = new InsightViews(view, getActivity()));

        Intent intent = getActivity().getIntent();
        // If the intent lacks this extra, appId is null and String.format puts the text "null"
        // into the request path.
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        // session must exist before loadInsight runs at the end of this method, because
        // loadInsight checks isLoggedIn.
        this.session = new AppPrefs(getContext());

        this.views.toolbarTitle.setText(R.string.fragment_insight_view_toolbar);

        // The choices come from the insight_time_period array, with one layout for the closed
        // spinner and another for the dropdown rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.insight_time_period, R.layout.spinner_item_insight);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_insight);
        this.views.timePeriodSpinner.setAdapter(adapter);

        // Adds 30 units of space below the chart, where the bottom x-axis labels that bindData
        // rotates are drawn.
        this.views.pageLinkChart.setExtraBottomOffset(30f);

        this.views.timePeriodSpinner.setOnItemSelectedListener(new TimePeriodSpinnerListener(this));

        // The three close icons start disabled, so tapping them does nothing until something
        // enables them.
        this.views.visitorClose.setEnabled(false);
        this.views.viewsClose.setEnabled(false);
        this.views.clickClose.setEnabled(false);

        // Each card pairs an opener on its icon layout with a closer on its close icon, and every
        // listener receives this fragment.
        this.views.visitorIconLayout.setOnClickListener(new FlipFrontClickListener(this));
        this.views.visitorClose.setOnClickListener(new FlipBackClickListener(this));

        this.views.pageViewIconLayout.setOnClickListener(new FlipCardClickListener(this));
        this.views.viewsClose.setOnClickListener(new FlipToPaymentClickListener(this));

        this.views.clickIconLayout.setOnClickListener(new FlipToDomainClickListener(this));
        this.views.clickClose.setOnClickListener(new FlipAnimationClickListener(this));

        // The first load runs while the view is being created, using the starting timeframe.
        loadInsight();

        return view;
    }

    @Override
    public void onStop() {
        // request is null until loadInsight has queued something. Cancelling stops Volley from
        // delivering that request's response or error.
        if (this.request != null) {
            this.request.cancel();
        }

        super.onStop();
    }

    /**
     * Builds the insight URL from appId and timeframe and queues it under the tag
     * view_tracking_insight. With no network or no login it only shows a toast, and request and
     * the screen stay as they were. Each call replaces request with the new one.
     */
    public final void loadInsight() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (this.session.isLoggedIn()) {
                // With timeframe 1, the path ends in /{appId}/insight?timeframe=1.
                String url = String.format("%s/%s/%s?%s=%s",
                        "https://app.example/api/v2/owner/myapp", appId, "insight", "timeframe", timeframe);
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
     * Static renderer that copies the totals from fragment.insight into the text views, turns
     * trackingInsights into two bar sets, configures the chart, axes and legend, and fills the
     * item-click list. It needs views, context and insight to be set, and it dereferences
     * trackingInsights and itemClicks without null checks.
     */
    public static void bindData(final InsightViewFragment fragment) {
        // Both dates go through DateUtils.formatDate and are joined as "start - end".
        fragment.views.dateInsight.setText(String.format(Locale.getDefault(), "%s - %s",
                DateUtils.formatDate(fragment.insight.startDate),
                DateUtils.formatDate(fragment.insight.endDate)));
        fragment.views.visitors.setText(String.valueOf(fragment.insight.visitors));
        fragment.views.pageViews.setText(String.valueOf(fragment.insight.pageViews));
        fragment.views.linkClicks.setText(String.valueOf(fragment.insight.linkClicks));

        ArrayList<BarEntry> visitors = new ArrayList<>();
        ArrayList<BarEntry> pageViews = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        // Each entry's x is its index i, so labels.get(i) lines up with the i-th value of both
        // sets. The first set takes views and the second takes clicks.
        for (int i = 0; i < fragment.insight.trackingInsights.size(); i++) {
            visitors.add(new BarEntry(i, fragment.insight.trackingInsights.get(i).views));
            pageViews.add(new BarEntry(i, fragment.insight.trackingInsights.get(i).clicks));
            labels.add(fragment.insight.trackingInsights.get(i).date);
        }

        // The set labels are the names the legend shows for each bar color.
        BarDataSet viewsSet = new BarDataSet(visitors, fragment.getString(R.string.fragment_insight_view_views_chart_label));
        viewsSet.setColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorText));

        BarDataSet clicksSet = new BarDataSet(pageViews, fragment.getString(R.string.fragment_insight_view_click_chart_label));
        clicksSet.setColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorPrimary));

        // Set order decides bar order: viewsSet is the first bar in each group and clicksSet the
        // second.
        BarData data = new BarData(viewsSet, clicksSet);
        fragment.views.pageLinkChart.setData(data);

        fragment.views.pageLinkChart.setDescription(null);
        // Scaling is disabled while dragging stays on, so with the fixed visible range set below,
        // the user moves across dates by dragging rather than zooming.
        fragment.views.pageLinkChart.setPinchZoom(true);
        fragment.views.pageLinkChart.setScaleEnabled(false);
        fragment.views.pageLinkChart.setDrawBarShadow(false);
        fragment.views.pageLinkChart.setDrawGridBackground(false);
        fragment.views.pageLinkChart.setDragEnabled(true);

        // one value formatter shared by all data sets
        data.setValueFormatter(new LargeValueFormatter());

        fragment.views.pageLinkChart.setData(data);

        // Bar width 0.3 is one of the three numbers that determine the group width used for xMax
        // below.
        fragment.views.pageLinkChart.getBarData().setBarWidth(0.3f);

        // The axis starts at 0 so that the first group, which groupBars places from x = 0, is not
        // cut off.
        fragment.views.pageLinkChart.getXAxis().setAxisMinimum(0f);

        // group the bars starting at x = 0 with a group space of 0.1 and a bar space of 0.15;
        // fewer than two sets throws a RuntimeException out of bindData.
        fragment.views.pageLinkChart.groupBars(0f, 0.1f, 0.15f);

        // Values are not drawn on the bars; the totals appear in the text views instead.
        fragment.views.pageLinkChart.getData().setDrawValues(false);

        // Both axes animate over 2000 ms.
        fragment.views.pageLinkChart.animateXY(2000, 2000);

        fragment.views.pageLinkChart.invalidate();

        // the axis maximum covers the width of all groups: xMax is groupWidth × groups, e.g.
        // 1.0 × 12 = 12.0, so the last group ends exactly at the axis edge.
        int groupCount = fragment.insight.trackingInsights.size();
        // getGroupWidth is (0.3 bar width + 0.15 bar space) × 2 sets + 0.1 group space = 1.0. It
        // must be called with the same spacing values that were passed to groupBars.
        float xMax = fragment.views.pageLinkChart.getBarData().getGroupWidth(0.1f, 0.15f) * groupCount;
        fragment.views.pageLinkChart.getXAxis().setAxisMaximum(xMax);

        // Each group is 1.0 wide, so a visible range fixed at 7 shows seven dates at a time, and
        // dragging reveals the rest.
        fragment.views.pageLinkChart.setVisibleXRangeMaximum(7f);
        fragment.views.pageLinkChart.setVisibleXRangeMinimum(7f);

        // The legend sits above the chart on the right, outside the drawing area, in one row that
        // wraps when it runs out of width.
        Legend l = fragment.views.pageLinkChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setYOffset(20f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        l.setWordWrapEnabled(true);

        XAxis xAxis = fragment.views.pageLinkChart.getXAxis();
        // Granularity 1 keeps axis labels at least one unit apart, which is one group.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // IndexAxisValueFormatter turns x positions into the date strings collected in labels.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        // An angle of 325 degrees tilts the date labels so they fit under the narrow groups.
        xAxis.setLabelRotationAngle(325f);
        xAxis.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context,
                R.color.item_view_price_before_discount_text));
        // Only the left axis is drawn, and it starts at 0 so bar heights are measured from zero.
        fragment.views.pageLinkChart.getAxisRight().setEnabled(false);

        fragment.views.pageLinkChart.getAxisLeft().setAxisMinimum(0f);

        // The item-click section is shown only when there is at least one item, but the adapter
        // below is set in either case.
        if (fragment.insight.itemClicks.size() != 0) {
            fragment.views.itemClickLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.itemClickLayout.setVisibility(View.GONE);
        }

        // Each bindData call builds a new adapter and layout manager, replacing the previous list
        // contents.
        ProgressAdapter adapter = new ProgressAdapter(fragment.getActivity(), fragment.insight.itemClicks);
        fragment.views.itemClick.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(fragment.getContext(),
                        LinearLayoutManager.VERTICAL, false);
        fragment.views.itemClick.setLayoutManager(layoutManager);
    }

}
