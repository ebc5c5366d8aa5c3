/*
 * Shows the set-location screen with its empty-state text visible and an add button. The button
 * starts component creation through CreateComponentClickListener.
 */
package app.mycomponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

public class MyComponentMapFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MyComponentMapFragment() {

    }

    public MapViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.fragment_my_component_map_set_location, container, false);

        views = new MapViews(layoutView);
        // The holder is also stored as the root view's tag.
        layoutView.setTag(views);

        views.addButton.setOnClickListener(new CreateComponentClickListener(this));

        views.emptyText.setVisibility(View.VISIBLE);

        return layoutView;
    }

    /**
     * Finds the empty-state text and the add button in the inflated layout.
     */
    public static class MapViews {
        public final TextView emptyText;
        public final Button addButton;

        public MapViews(View view) {
            emptyText = view.findViewById(R.id.no_list_map);
            RecyclerView list = view.findViewById(R.id.list_map);
            addButton = view.findViewById(R.id.button_add_set_location);
        }
    }
}
