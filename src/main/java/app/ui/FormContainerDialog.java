/*
 * Bottom sheet that inflates the layout named by layoutId and places a FormReportDetailFragment in
 * it, passing formData as the report, formOptions as its report data and viewMode 1. layoutId,
 * formData and formOptions must be set before the view is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.model.ActivityRecord;
import app.model.Ticket;
import app.myform.FormReportDetailFragment;

public class FormContainerDialog extends BottomSheetDialogFragment {
    public int layoutId;
    public ActivityRecord formOptions;
    public Ticket formData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId, container, false);

        Ticket fd = this.formData;
        ActivityRecord fo = this.formOptions;
        FormReportDetailFragment detailFragment = new FormReportDetailFragment();
        detailFragment.viewMode = 1;
        detailFragment.report = fd;
        detailFragment.reportData = fo;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The inflated layout must contain container_form_dialog; the child fragment manager ties
        // the detail fragment's lifecycle to this dialog, and each view creation adds a new detail
        // fragment.
        transaction.add(R.id.container_form_dialog, detailFragment);
        transaction.commit();

        return rootView;
    }
}
