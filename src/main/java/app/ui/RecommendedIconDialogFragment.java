/*
 * Shows a grid of recommended icons that can be filtered by a category spinner and a color
 * spinner. The icon adapter is given both spinners and reads their selections when it redraws.
 * Each spinner change calls notifyDataSetChanged to refresh the grid, and a color change also sets
 * the grid background. All setup happens only when the context is a BaseMaterialFragment;
 * otherwise the layout is returned with no adapters or listeners. The host must assign
 * itemClickListener before the view is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import app.adapter2.ComponentSpinnerAdapter;
import app.adapter2.IconSpinnerAdapter;
import app.component2.BaseMaterialFragment;
import app.icon.IconStyles;
import app.model.ProductSummary;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class RecommendedIconDialogFragment extends DialogFragment {
    /**
     * Both spinners are set only in onCreateView, so the position getters work only after the view
     * has been created with a matching context.
     */
    public Spinner categorySpinner;
    public Spinner colorSpinner;


    /**
     * The list comes from the host's getItems and is passed to both the category adapter and the
     * icon adapter.
     */
    public ArrayList<ProductSummary> categories;

    /**
     * Read once when the grid is built, so assigning it after onCreateView doesn't reach the grid.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recommended_icon, container);
        // Removes the dialog's title bar; the window feature has to be requested before the
        // dialog's content is shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (getContext() instanceof BaseMaterialFragment) {
            BaseMaterialFragment fragment = (BaseMaterialFragment) getContext();
            categories = fragment.getItems();

            categorySpinner = view.findViewById(R.id.category_spinner);
            ComponentSpinnerAdapter categoryAdapter
                    = new ComponentSpinnerAdapter(getContext(),
                            R.layout.spinner_item_my_component_material_design,
                            categories);
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_material_design);
            categorySpinner.setAdapter(categoryAdapter);

            colorSpinner = view.findViewById(R.id.color_spinner);
            ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, IconStyles.colorOptions);
            colorAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            colorSpinner.setAdapter(colorAdapter);

            GridView iconGrid = view.findViewById(R.id.recommended_icon_grid);
            // The icon adapter holds both spinners so it can filter by their current selections
            // each time it redraws.
            IconSpinnerAdapter iconAdapter = new IconSpinnerAdapter(getContext(), R.layout.list_recommended_icon, categories, categorySpinner, colorSpinner);
            iconGrid.setAdapter(iconAdapter);
            iconGrid.setOnItemClickListener(itemClickListener);

            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new category changes which icons the adapter yields, so the grid is
                    // redrawn.
                    iconAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    iconAdapter.notifyDataSetChanged();

                    // Color option 1 gets a white grid background; every other option gets grey.
                    if (position == 1) {
                        iconGrid.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dialog_recommended_icon_background_white));
                    } else {
                        iconGrid.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.dialog_recommended_icon_background_grey));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        return view;
    }

    /**
     * Returns Spinner's INVALID_POSITION (-1) when nothing is selected.
     */
    public int getCategoryPosition() {
        return categorySpinner.getSelectedItemPosition();
    }

    public int getColorPosition() {
        return colorSpinner.getSelectedItemPosition();
    }

}
