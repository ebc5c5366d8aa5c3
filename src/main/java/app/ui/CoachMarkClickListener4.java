package app.ui;

import android.graphics.Typeface;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.util.Collections;

import app.myapp3.EmptyUploadListener;
import app.myapp3.MyAppListFragment;
import coachmark.CoachMarkTask;
import coachmark.Uploader;

/**
 * Queues one coach mark over the list fragment's anchor layout, then calls h() on the guideline
 * dialog.
 */
public class CoachMarkClickListener4 implements View.OnClickListener {

    public final GuidelineDialogFragment fragment;

    public CoachMarkClickListener4(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyAppListFragment repository = fragment.repository;
        // Without an attached activity there is nowhere to show the coach mark. h() still runs
        // below.
        if (repository.getActivity() != null) {
            Uploader uploader = new Uploader(repository.getActivity());
            CoachMarkTask coachMarkTask = new CoachMarkTask
                    (repository.views.anchorLayout, repository.getString(R.string.coach_mark_download_title), repository.getString(R.string.coach_mark_download_message));
            // These color fields take resource ids, not color values.
            coachMarkTask.backgroundColor = R.color.colorPrimary;
            coachMarkTask.setOverlayAlpha(0.96F);
            coachMarkTask.titleColor = R.color.colorWhite;
            coachMarkTask.setTitleSize(20);
            coachMarkTask.descriptionColor = R.color.colorWhite;
            coachMarkTask.setDescriptionSize(10);
            coachMarkTask.buttonColor = R.color.colorWhite;
            coachMarkTask.descriptionColor = R.color.colorWhite;
            coachMarkTask.buttonColor = R.color.colorWhite;
            coachMarkTask.setTypeface(Typeface.SANS_SERIF);
            coachMarkTask.highlightColor = R.color.colorBlack;
            coachMarkTask.dismissOnTargetTouch = true;
            coachMarkTask.dismissOnOutsideTouch = true;
            coachMarkTask.tintTarget = true;
            coachMarkTask.drawShadow = true;
            coachMarkTask.targetRadius = 60;
            // Only one step is queued; add further tasks here before start.
            Collections.addAll(uploader.tasks, coachMarkTask);
            uploader.listener = new EmptyUploadListener(repository);
            uploader.start();
        }
        // Runs whether or not the coach mark was shown.
        fragment.h();
    }
}
