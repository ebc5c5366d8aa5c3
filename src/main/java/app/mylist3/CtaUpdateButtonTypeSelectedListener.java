/*
 * Reacts to the call-to-action button type spinner by reshaping the update form. Positions 11 and
 * 18 show a locked label field and a picker button, and wire that button to open a selector that
 * is given the label field as its target. A long list of other positions hides both the label and
 * the picker. Every other position shows an editable label with a hint chosen for its type.
 * Separately, positions 12 and 15 reveal the category field and its note. Hints come from indexing
 * CtaButtonTypes.values() by the spinner position, so the spinner's order must match that array.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.CtaButtonTypes;

import app.ui.SelectMyAppDialog;
import app.ui.SelectMyAppFragment;

public class CtaUpdateButtonTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    private final MyListCtaUpdateFragment owner;

    public CtaUpdateButtonTypeSelectedListener(MyListCtaUpdateFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected. You can retrieve the selected item using
        // parent.getItemAtPosition(pos)

        if (pos == 11 || pos == 18) {
            owner.binding.buttonLabelLayout.setVisibility(View.VISIBLE);
            // The position indexes values() directly, so every spinner position must be within
            // that array's bounds.
            int id_resource = CtaButtonTypes.values()[pos];
            String label = owner.getString(CtaButtonTypes.hintRes(id_resource));
            owner.binding.buttonLabelLayout.setHint(label);
            owner.binding.selectProductButton.setVisibility(View.VISIBLE);
            // The label is locked because the picker set up below is handed buttonLabel to fill
            // in.
            owner.binding.buttonLabel.setEnabled(false);

            if (pos == 11) {
                // A new dialog is created each time position 11 is chosen and stored on the
                // fragment, replacing the previous one.
                owner.updateRequest = new SelectMyAppDialog();
                owner.updateRequest.setup(owner.mylistData.appUniqueId, owner.courierStore,
                        owner.binding.buttonLabel);
                owner.binding.selectProductButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads owner.updateRequest when the button is clicked, so it always opens
                        // the most recently created dialog.
                        owner.updateRequest.show(owner.getActivity().getSupportFragmentManager(),
                                "select_my_app_list");
                    }
                });
            } else if (pos == 18) {
                // Position 18 uses SelectMyAppFragment instead, stored in productSelector, with
                // the same app id, store and label target.
                owner.productSelector = new SelectMyAppFragment();
                owner.productSelector.setup(owner.mylistData.appUniqueId, owner.courierStore,
                        owner.binding.buttonLabel);
                owner.binding.selectProductButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        owner.productSelector.show(owner.getActivity().getSupportFragmentManager(),
                                "select_my_app_list");
                    }
                });
            }

        } else if (pos == 8 || pos == 9 || pos == 10 || pos == 12 || pos == 13 || pos == 14 ||
                pos == 16 || pos == 17 || pos == 19 || pos == 20 || pos == 21 || pos == 22 ||
                pos == 23 || pos == 24 || pos == 25 || pos == 26 || pos == 27 || pos == 28 ||
                pos == 29 || pos == 30 || pos == 31 || pos == 32 || pos == 33 || pos == 34 ||
                pos == 35 || pos == 36 || pos == 37 || pos == 38) {
            // These types take no label, so both the label and the picker disappear; the label's
            // enabled state is left unchanged.
            owner.binding.buttonLabelLayout.setVisibility(View.GONE);
            owner.binding.selectProductButton.setVisibility(View.GONE);

        } else {
            owner.binding.buttonLabelLayout.setVisibility(View.VISIBLE);
            owner.binding.selectProductButton.setVisibility(View.GONE);
            // Enabled again because an earlier choice of 11 or 18 may have locked the field.
            owner.binding.buttonLabel.setEnabled(true);
            // Change visibility of EditText View when spinner value is selected
            int id_resource = CtaButtonTypes.values()[pos];
            String label = owner.getString(CtaButtonTypes.hintRes(id_resource));
            owner.binding.buttonLabelLayout.setHint(label);
        }

        // Example: position 12 hides the label through the list above but still shows the
        // category. Position 15 falls into the final else branch, so it gets an editable label and
        // the category as well.
        if (pos == 15 || pos == 12) {

            owner.binding.categoryLayout.setVisibility(View.VISIBLE);
            owner.binding.labelNote.setVisibility(View.VISIBLE);
        } else {
            owner.binding.categoryLayout.setVisibility(View.GONE);
            owner.binding.labelNote.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
