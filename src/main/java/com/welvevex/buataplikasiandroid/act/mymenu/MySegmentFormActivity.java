package com.welvevex.buataplikasiandroid.act.mymenu;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.colorpicker.ui.ColorPickerCallback;
import app.locale.LocaleActivity;
import app.mycomponent.SegmentFormFragment;
import app.mycomponent.ComponentSegmentFormFragment;

import com.welvevex.buataplikasiandroid.R;

/**
 * Segment form. selected_type_segment 1 (an existing segment, named by its unique id) shows
 * SegmentFormFragment, anything else ComponentSegmentFormFragment. Both fragments keep the chosen colors
 * and layout mode in the public fields below; the colour picker hands a custom colour back here.
 */
public class MySegmentFormActivity extends LocaleActivity implements ColorPickerCallback {

    /** Background color of the segment. */
    public int selectedSegment;

    /** Text color. */
    public int pendingCount;

    /** Button text color. */
    public int pendingIndex;

    /** Button color. */
    public int selectedSubsegment;

    /** Layout mode (style) of the segment. */
    public int pendingState;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_default);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(null);
        }

        // Only on first creation; after recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            final Fragment fragment;
            if (getIntent().getIntExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 0) == 1) {
                fragment = new SegmentFormFragment();
            } else {
                fragment = new ComponentSegmentFormFragment();
            }
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public void onColorChanged(int value) {

    }

    /** Picker id 0 is the segment's colour, id 1 the button's (subsegment); the form redraws them. */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 0) {
            selectedSegment = color;
        } else {
            selectedSubsegment = color;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ComponentSegmentFormFragment) {
            ((ComponentSegmentFormFragment) fragment).refreshColors();
        } else if (fragment instanceof SegmentFormFragment) {
            ((SegmentFormFragment) fragment).refreshColors();
        }
    }

    /**
     * Home goes back and is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
