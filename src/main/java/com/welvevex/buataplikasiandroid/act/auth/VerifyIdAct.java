/*
 * Hosts one step of the identity verification flow, chosen by the "layout" intent extra. onCreate
 * copies optional extras into fields. On a fresh start it then adds the matching fragment to the
 * container, passing only the extras that step needs. For example, home gets the process and
 * status values, id_instruction gets example_1, photo_selfie and selfie_instruction get the image
 * and OCR values, form also gets the selfie image, and photo_id and profile get none. An OK result
 * for request codes 303 or 304 closes the activity with OK. Back does the same when both process
 * and status are "1".
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsLogger;

import app.account.AccountProfileFragment2;
import app.locale.LocaleActivity;
import app.register.VerifyIdFormFragment;
import app.register.VerifyIdHomeFragment;
import app.register.VerifyIdInstructionFragment;
import app.register.VerifyIdPhotoFragment;
import app.register.VerifyIdSelfieFragment;
import app.register.VerifySelfieFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class VerifyIdAct extends LocaleActivity {

    // USED FOR DATA
    public String layoutName;
    /**
     * Each of these stays null when its extra is absent.
     */
    public String imageId;
    public String imageSelfie;
    public String verifyProcess;
    public String verifyStatus;
    public String ocrNik;
    public String ocrName;
    public String example1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_default_white);

        AnalyticsLogger.logScreen(FirebaseAnalytics.getInstance(this), "VerifyIdAct");

        // SET TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // GET EXTRA
        layoutName = getIntent().getStringExtra("layout");

        if (getIntent().hasExtra("image_id")) {
            imageId = getIntent().getStringExtra("image_id");
        }
        if (getIntent().hasExtra("image_selfie")) {
            imageSelfie = getIntent().getStringExtra("image_selfie");
        }
        if (getIntent().hasExtra("verifyId_process")) {
            verifyProcess = getIntent().getStringExtra("verifyId_process");
        }
        if (getIntent().hasExtra("verify_status")) {
            verifyStatus = getIntent().getStringExtra("verify_status");
        }
        if (getIntent().hasExtra("ocr_nik")) {
            ocrNik = getIntent().getStringExtra("ocr_nik");
        }
        if (getIntent().hasExtra("ocr_name")) {
            ocrName = getIntent().getStringExtra("ocr_name");
        }
        if (getIntent().hasExtra("example_1")) {
            example1 = getIntent().getStringExtra("example_1");
        }
        if (getIntent().hasExtra("example_2")) {
            String example2 = getIntent().getStringExtra("example_2");
        }

        // SHOW BACK BUTTON
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar is present.
            setTitle(getString(R.string.verify_id_title));
        }

        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            if (layoutName.equals("home")) {
                Fragment verifyIdHomeFragment = new VerifyIdHomeFragment();
                // verify_status is always put, even as null; verifyId_process is added only when
                // it is present.
                if (verifyProcess != null) {
                    Bundle args = new Bundle();
                    args.putString("verifyId_process", verifyProcess);
                    args.putString("verify_status", verifyStatus);
                    verifyIdHomeFragment.setArguments(args);
                } else {
                    Bundle args = new Bundle();
                    args.putString("verify_status", verifyStatus);
                    verifyIdHomeFragment.setArguments(args);
                }
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                // Clears any views already in the container before the fragment adds its own.
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifyIdHomeFragment);
                transaction.commit();
            } else if (layoutName.equals("id_instruction")) {
                // The instruction step gets only example_1.
                Fragment verifyIdInstructionFragment = new VerifyIdInstructionFragment();
                Bundle args = new Bundle();
                args.putString("example_1", example1);
                verifyIdInstructionFragment.setArguments(args);
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifyIdInstructionFragment);
                transaction.commit();
            } else if (layoutName.equals("selfie_instruction")) {
                // The selfie instruction and the selfie photo steps receive the same three values.
                Fragment verifySelfieFragment = new VerifySelfieFragment();
                Bundle args = new Bundle();
                args.putString("image_id", imageId);
                args.putString("ocr_nik", ocrNik);
                args.putString("ocr_name", ocrName);
                verifySelfieFragment.setArguments(args);
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifySelfieFragment);
                transaction.commit();
            } else if (layoutName.equals("photo_id")) {
                // The ID photo step is created without arguments.
                VerifyIdPhotoFragment verifyIdPhotoFragment = new VerifyIdPhotoFragment();
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifyIdPhotoFragment);
                transaction.commit();
            } else if (layoutName.equals("photo_selfie")) {
                Fragment verifyIdSelfieFragment = new VerifyIdSelfieFragment();
                Bundle args = new Bundle();
                args.putString("image_id", imageId);
                args.putString("ocr_nik", ocrNik);
                args.putString("ocr_name", ocrName);
                verifyIdSelfieFragment.setArguments(args);
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifyIdSelfieFragment);
                transaction.commit();
            } else if (layoutName.equals("form")) {
                // The form is the only step that gets both images.
                Fragment verifyIdFormFragment = new VerifyIdFormFragment();
                Bundle args = new Bundle();
                args.putString("image_id", imageId);
                args.putString("image_selfie", imageSelfie);
                args.putString("ocr_nik", ocrNik);
                args.putString("ocr_name", ocrName);
                verifyIdFormFragment.setArguments(args);
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, verifyIdFormFragment);
                transaction.commit();
            } else if (layoutName.equals("profile")) {
                // The profile step is created without arguments.
                AccountProfileFragment2 accountProfileFragment = new AccountProfileFragment2();
                FrameLayout container = (FrameLayout) findViewById(R.id.container);
                container.removeAllViewsInLayout();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, accountProfileFragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 304 || requestCode == 303) {
            if (resultCode == RESULT_OK) {
                // OK is passed on to this activity's caller, so a finished sub-step closes this
                // step too.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed, so the same closing rules
                // apply.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both values must be non-null and equal to "1". For example, process "1" with status "0"
        // falls back to default back handling, which sets no OK result.
        if (verifyProcess != null && verifyStatus != null) {
            if (verifyProcess.equals("1") && verifyStatus.equals("1")) {
                setResult(RESULT_OK);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
