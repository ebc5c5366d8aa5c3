/*
 * Bottom sheet that shows revenue figures for one transaction category of an app view. Callers set
 * category and appViewUid before it is shown. onCreateView binds the views, picks the title for
 * the category, wires the close and top-up buttons, and, when online and logged in, sends an
 * authorized GET for the GMV data. bindRevenue is a static helper that fills the bar, the animated
 * percent and the amount texts from revenue once that field is set. onStop cancels any pending
 * request.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.model.WalletSummary;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.Locale;

public class RevenueTransactionsSheet extends BottomSheetDialogFragment {
    /**
     * Holder for the sheet's views, created in onCreateView and also stored as the root view's
     * tag.
     */
    public RevenueViews views;

    /**
     * Kept from onAttach; bindRevenue uses it to resolve colors.
     */
    public Context context;

    public AppPrefs session;
    /**
     * The GMV request still in flight, kept so that onStop can cancel it.
     */
    public StringRequest activeRequest;

    public String appViewUid;
    /**
     * Must be set before bindRevenue runs, because its fields drive every figure in the sheet.
     */
    public WalletSummary revenue;
    /**
     * Chooses the title text and is sent as the category query parameter. Only 2, 3 and -2 have
     * their own titles.
     */
    public int category;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_revenue_transactions, container, false);

        view.setTag(views = new RevenueViews(view));

        session = new AppPrefs(getContext());

        // With a max of 100, the gmv value set later reads as a percentage; for example, 40 fills
        // two fifths of the bar.
        views.progressBar.setMax(100.0f);

        // Any other category keeps the title from the layout.
        if (category == 2) {
            views.titleText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_revenue_transactions_title), getString(R.string.list_transaction_success_courrier)));
        } else if (category == 3) {
            views.titleText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_revenue_transactions_title), getString(R.string.list_transaction_success_product_courrier)));
        } else if (category == -2) {
            views.titleText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_revenue_transactions_title), getString(R.string.list_transaction_success_call_service)));
        }

        views.closeButton.setOnClickListener(new RevenueTransactionsDismissListener(this));
        views.topUpButton.setOnClickListener(new TopUpClickListener(this));

        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if (session.isLoggedIn()) {
            // For example, category 2 and uid abc give the gmv URL followed by
            // ?category=2&app_view_uid=abc.
            final String url = String.format("%s?%s=%s&%s=%s", "https://app.appmaker.example/api/v2/owner/myuser/activity/gmv", "category", category, "app_view_uid", appViewUid);

            // Assigned before it is queued, so onStop can cancel it while it is still pending.
            activeRequest = new AuthorizedJsonRequest(this,
                        Request.Method.GET,
                        url,
                        new GmvResponseListener(this),
                        new ErrorResponseListener(this));

            AppController.getInstance().addRequest(activeRequest, "view_data_gmv");
        } else {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onStop() {
        // Null when no request was sent, for example when offline or logged out.
        if (activeRequest != null) {
            activeRequest.cancel();
        }
        // Volley does not deliver a cancelled request's response, so the listeners do not touch
        // this sheet after it stops.
        super.onStop();
    }

    /**
     * Needs views, revenue and context to be set, so it only works after onAttach and onCreateView
     * have run.
     */
    public static void bindRevenue(RevenueTransactionsSheet sheet) {
        // The bar jumps straight to gmv, while the percent text counts up on its own.
        sheet.views.progressBar.setProgress(sheet.revenue.gmv);

        final ValueAnimator animator = new ValueAnimator();
        // Counts from 0 to gmv over 1500 ms, passing each step to AnimatedPercentListener.
        animator.setObjectValues(0, sheet.revenue.gmv);
        animator.addUpdateListener(new AnimatedPercentListener(sheet));
        animator.setDuration(1500);
        animator.start();

        // The info format gets the threshold with locale digit grouping and the fee as it is.
        // Html.fromHtml turns the markup in the string into styled text.
        Spanned info = Html.fromHtml(String.format(Locale.getDefault(), sheet.getString(R.string.dialog_revenue_transactions_info), NumberFormat.getNumberInstance(Locale.getDefault()).format(sheet.revenue.threshold), sheet.revenue.fee));
        sheet.views.infoText.setText(info);
        // Amounts are shown in rupiah with locale grouping; for example, 1500000 shows as Rp
        // 1,500,000 in an English locale.
        sheet.views.balanceText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(sheet.revenue.balance)));
        sheet.views.totalText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(sheet.revenue.total)));
        // Above 100 the total turns bold in the primary color. At 100 or below it keeps the
        // layout's style.
        if (sheet.revenue.gmv > 100) {
            sheet.views.totalText.setTextColor(ContextCompat.getColor(sheet.context, R.color.colorPrimary));
            sheet.views.totalText.setTypeface(sheet.views.totalText.getTypeface(), Typeface.BOLD);
        }
        sheet.views.thresholdText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(sheet.revenue.threshold)));
        sheet.views.blogText.setOnClickListener(new OpenUrlClickListener(sheet));
    }

    /**
     * Looks up each of the sheet's views once, by id, in the inflated layout.
     */
    public static class RevenueViews {
        public final RoundCornerProgressBar progressBar;
        public final TextView percentText;
        public final ImageView closeButton;
        public final TextView balanceText;
        public final TextView infoText;
        public final TextView thresholdText;
        public final TextView totalText;
        public final TextView blogText;
        public final TextView titleText;
        public final Button topUpButton;

        public RevenueViews(View view) {
            progressBar = view.findViewById(R.id.revenue_progress_bar);
            percentText = view.findViewById(R.id.revenue_percent);
            closeButton = view.findViewById(R.id.revenue_close);
            balanceText = view.findViewById(R.id.revenue_balance);
            infoText = view.findViewById(R.id.revenue_info);
            thresholdText = view.findViewById(R.id.revenue_threshold);
            totalText = view.findViewById(R.id.revenue_total);
            blogText = view.findViewById(R.id.revenue_blog);
            titleText = view.findViewById(R.id.revenue_title);
            topUpButton = view.findViewById(R.id.revenue_top_up);
        }
    }
}
