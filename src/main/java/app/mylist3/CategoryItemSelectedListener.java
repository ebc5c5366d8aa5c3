/*
 * Reacts to a spinner of call-to-action types by showing, hiding and re-hinting the fragment's
 * button label field, its picker button and two extra fields. The selected position serves both as
 * an index into CtaButtonTypes for the hint and as the key for which controls appear. Positions 11
 * and 18 each create a fresh picker, store it on the fragment and wire the picker button to show
 * it.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

import app.ui.SelectMyAppFragment;
import app.ui.SelectMyAppDialog;

/**
 * Handle action ketika kategori digunakan
 */
public class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MyListCtaFragment fragment;

    public CategoryItemSelectedListener(MyListCtaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // These two positions show the label field with a hint plus the picker button, and the
        // field is disabled so it cannot be typed into while a picker is set up with it.
        if (position == 11 || position == 18) {
            // change hint
            this.fragment.views.buttonLabelLayout.setVisibility(View.VISIBLE);
            // values()[position] ties the spinner order to the enum's declaration order;
            // reordering either one changes which hint appears.
            String hintText = this.fragment.getString(androidx.fragment.app.CtaButtonTypes.hintRes(androidx.fragment.app.CtaButtonTypes.values()[position]));
            this.fragment.views.buttonLabelLayout.setHint(hintText);

            this.fragment.views.selectProductButton.setVisibility(View.VISIBLE);
            this.fragment.views.buttonLabel.setEnabled(false);

            if (position == 11) {
                // Every selection of 11 replaces any earlier dialog; the click listener reads
                // fragment.tracker when clicked, so it shows the latest one.
                this.fragment.tracker = new SelectMyAppDialog();
                this.fragment.tracker.setup(this.fragment.formData.appUniqueId, this.fragment.helper, this.fragment.views.buttonLabel);

                // append listener
                this.fragment.views.selectProductButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.tracker
                                .show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
                    }
                });
            } else if (position == 18) {
                // Same as position 11, but the picker is kept in fragment.session and read from
                // there at click time.
                this.fragment.session = new SelectMyAppFragment();
                this.fragment.session.setup(this.fragment.formData.appUniqueId, this.fragment.helper, this.fragment.views.buttonLabel);

                // append listener
                this.fragment.views.selectProductButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.session
                                .show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
                    }
                });
            }

        } else if (position == 8 || position == 9 || position == 10 || position == 12 || position == 13 || position == 14 || position == 16 | position == 17 || position == 19 || position == 20 || position == 21 || position == 22
                || position == 23 || position == 24 || position == 25 || position == 26 || position == 27 || position == 28 || position == 29 || position == 30 || position == 31 || position == 32 || position == 33 || position == 34 || position == 35
                || position == 36 || position == 37 || position == 38) {
            // disable
            this.fragment.views.buttonLabelLayout.setVisibility(View.GONE);
            // Only the two controls are hidden here; buttonLabel keeps whatever enabled state it
            // had.
            this.fragment.views.selectProductButton.setVisibility(View.GONE);
        } else {
            // default
            this.fragment.views.buttonLabelLayout.setVisibility(View.VISIBLE);
            this.fragment.views.selectProductButton.setVisibility(View.GONE);
            // Re-enables the field that positions 11 and 18 disable; without this it would stay
            // locked after switching away from them.
            this.fragment.views.buttonLabel.setEnabled(true);

            // reflect hint
            String hintText = this.fragment.getString(androidx.fragment.app.CtaButtonTypes.hintRes(androidx.fragment.app.CtaButtonTypes.values()[position]));
            this.fragment.views.buttonLabelLayout.setHint(hintText);
        }

        // Runs after the chain above for every position, so 12 hides the label field yet shows
        // these extra fields, and 15 shows both the hinted label and these fields.
        if (position == 15 || position == 12) {
            // show extra fields
            this.fragment.views.categoryLayout.setVisibility(View.VISIBLE);
            this.fragment.views.labelNote.setVisibility(View.VISIBLE);
        } else {
            // hide extra fields
            this.fragment.views.categoryLayout.setVisibility(View.GONE);
            this.fragment.views.labelNote.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
