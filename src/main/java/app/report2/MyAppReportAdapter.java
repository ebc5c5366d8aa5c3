/*
 * Lists report types as buttons in a ListView and starts the right flow when one is tapped.
 * Reports whose paramsType is 1 open a date-range dialog owned by the hosting MyAppReportFragment.
 * All others go through network and login checks, then a yes/cancel confirmation whose yes button
 * hands the button and report type to ReportGenerateClickListener. The fragment passed in must be
 * a MyAppReportFragment, since the click handler casts it.
 */
package app.report2;

import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import app.model.ActionResult;
import app.myapp3.MyAppReportFragment;
import app.myapp3.ReportGenerateClickListener;
import app.session.AppPrefs;
import app.ui.ReportDatesDialog;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class MyAppReportAdapter extends ArrayAdapter<ActionResult> {
    public int layoutResId;
    public ArrayList<ActionResult> items;
    public Fragment fragment;

    public static class MyAppReportViewHolder {
        public final Button reportButton;

        public MyAppReportViewHolder(View view) {
            this.reportButton = (Button) view.findViewById(R.id.list_my_app_report_button);
        }
    }

    public MyAppReportAdapter(Context context, int resource, ArrayList<ActionResult> objects, Fragment currentFragment, StringRequest request, AppPrefs sessionManager) {
        // The super list stays empty because only context and layout are passed up; rows come from
        // items, which is why getCount is overridden below.
        super(context, resource);
        this.layoutResId = resource;
        this.items = objects;
        this.fragment = currentFragment;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
        }
        final MyAppReportViewHolder holder = new MyAppReportViewHolder(view);
        view.setTag(holder);
        holder.reportButton.setText(this.items.get(position).title);
        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAppReportFragment reportFragment = (MyAppReportFragment) MyAppReportAdapter.this.fragment;
                // Any paramsType other than 1, including 0, takes the confirmation path.
                if (MyAppReportAdapter.this.items.get(position).paramsType == 1) {
                    // Report with a date range: let the user pick the dates first
                    int type = MyAppReportAdapter.this.items.get(position).type;
                    int paramsType = MyAppReportAdapter.this.items.get(position).paramsType;
                    Objects.requireNonNull(reportFragment);
                    if (paramsType == 1) {
                        // The dialog is stored on the fragment before showing so the fragment can
                        // reach it later, and it gets the fragment as its model and the report
                        // type in pickedDay.
                        ReportDatesDialog datesDialog = new ReportDatesDialog();
                        reportFragment.dialog = datesDialog;
                        datesDialog.model = reportFragment;
                        datesDialog.pickedDay = type;
                        datesDialog.pickedYear = 0;
                        // Moves the dialog's start calendar back 60 days from the value it holds
                        // after construction.
                        datesDialog.startCalendar.add(Calendar.DAY_OF_MONTH, -60);
                        reportFragment.dialog.show(reportFragment.getActivity().getSupportFragmentManager(), "report_dates");
                        // setStyle runs after show yet still before the dialog is built, because
                        // show only commits a fragment transaction that runs later on the main
                        // thread.
                        reportFragment.dialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                        reportFragment.dialog.setCancelable(true);
                    } else {
                        Toast.makeText(reportFragment.getContext(), R.string.need_update_version, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Report without parameters: ask for confirmation before generating it
                    Button button = holder.reportButton;
                    int type = MyAppReportAdapter.this.items.get(position).type;
                    // Connection is checked first, then login, each failing with its own toast, so
                    // the confirmation appears only when both pass.
                    if (AppUtils.isNetworkConnected(reportFragment.getActivity())) {
                        if (reportFragment.loader.isLoggedIn()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(reportFragment.getContext());
                            String title = reportFragment.getString(R.string.my_app_report_confirmation_title);
                            builder.setTitle(title);
                            String message = reportFragment.getString(R.string.my_app_report_confirmation_message);
                            builder.setMessage(message);
                            builder.setPositiveButton(reportFragment.getString(R.string.yes), new ReportGenerateClickListener(reportFragment, button, type));
                            // The cancel button gets no listener, so it only closes the dialog.
                            builder.setNegativeButton(reportFragment.getString(R.string.cancel), null);
                            DialogUtils.show(builder.create(), reportFragment.getContext());
                        } else {
                            Toast.makeText(reportFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(reportFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }
}
