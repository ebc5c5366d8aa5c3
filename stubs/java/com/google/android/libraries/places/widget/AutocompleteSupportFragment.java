// Stand-in for a library that cannot be had here (see the class comment).
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

/**
 * Stand-in for the Places SDK's AutocompleteSupportFragment: a search button, a text field and a
 * clear button in a row, under the ids places_autocomplete_search_button,
 * places_autocomplete_search_input and places_autocomplete_clear_button when the app defines them.
 * No place service is reached: what the user types, confirmed with the keyboard's search action,
 * is the place selected, under that name at the centre of the location bias the app set (0, 0
 * before it sets one); the clear button empties the text.
 */
public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;
    private List<Place.Field> placeFields;
    private RectangularBounds locationBias;
    private String country;
    private CharSequence hint;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton search = new ImageButton(inflater.getContext());
        search.setId(idNamed("places_autocomplete_search_button"));
        input = new EditText(inflater.getContext());
        input.setId(idNamed("places_autocomplete_search_input"));
        input.setHint(hint);
        input.setSingleLine(true);
        input.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((view, action, event) -> {
            select(input.getText().toString().trim());
            return true;
        });
        ImageButton clear = new ImageButton(inflater.getContext());
        clear.setId(idNamed("places_autocomplete_clear_button"));
        clear.setOnClickListener(v -> input.setText(""));
        row.addView(search);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(clear);
        return row;
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", requireContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** Hands the typed name to the app's listener as the selected place at the bias centre. */
    private void select(String name) {
        if (listener == null || name.isEmpty()) {
            return;
        }
        // Without a bias (the app sets one once the map knows the device's position) no point is known: 0, 0.
        LatLng southwest = locationBias == null ? new LatLng(0, 0) : locationBias.getSouthwest();
        LatLng northeast = locationBias == null ? new LatLng(0, 0) : locationBias.getNortheast();
        listener.onPlaceSelected(new Place(name, new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2)));
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setLocationBias(RectangularBounds locationBias) {
        this.locationBias = locationBias;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setText(CharSequence text) {
        if (input != null) {
            input.setText(text);
        }
    }
}
