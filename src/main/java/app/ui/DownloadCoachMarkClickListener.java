package app.ui;

import android.graphics.Typeface;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import app.myapp3.EmptyUploadListener;
import app.myapp3.MyAppDashboardFragment;

/**
 * Queues one coach mark over the list fragment's anchor layout, then calls dismiss() on the guideline
 * dialog.
 */
public class DownloadCoachMarkClickListener implements View.OnClickListener {

    public final GuidelineDialogFragment fragment;

    public DownloadCoachMarkClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyAppDashboardFragment repository = fragment.repository;
        // Without an attached activity there is nowhere to show the coach mark. dismiss() still runs
        // below.
        if (repository.getActivity() != null) {
            TapTargetSequence uploader = new TapTargetSequence(repository.getActivity());
            TapTarget coachMarkTask = TapTarget.forView
                    (repository.views.appDownload, repository.getString(R.string.coach_mark_download_title), repository.getString(R.string.coach_mark_download_message));
            // These colors are resource ids, not color values.
            coachMarkTask.outerCircleColor(R.color.colorPrimary);
            coachMarkTask.outerCircleAlpha(0.96F);
            coachMarkTask.targetCircleColor(R.color.colorWhite);
            coachMarkTask.titleTextSize(20);
            coachMarkTask.titleTextColor(R.color.colorWhite);
            coachMarkTask.descriptionTextSize(10);
            coachMarkTask.descriptionTextColor(R.color.colorWhite);
            coachMarkTask.textColor(R.color.colorWhite);
            coachMarkTask.textTypeface(Typeface.SANS_SERIF);
            coachMarkTask.dimColor(R.color.colorBlack);
            coachMarkTask.drawShadow(true);
            coachMarkTask.cancelable(true);
            coachMarkTask.tintTarget(true);
            coachMarkTask.transparentTarget(true);
            coachMarkTask.targetRadius(60);
            // Only one step is queued; add further targets here before start.
            uploader.targets(coachMarkTask);
            uploader.listener(new EmptyUploadListener(repository));
            uploader.start();
        }
        // Runs whether or not the coach mark was shown.
        fragment.dismiss();
    }
}
