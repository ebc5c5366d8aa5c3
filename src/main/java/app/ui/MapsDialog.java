/*
 * Bottom sheet that shows one place: its icon, name, address and description, taken from fields
 * that must be set before the view is created. The icon is loaded with Glide from a URL built from
 * placeId. The address opens navigation through NavigationClickListener, and a see button appears
 * only when mapsLink is set. Both listeners receive this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

public class MapsDialog extends BottomSheetDialogFragment {

    public Context context;

    public String mapsLink;
    public String placeId;
    public String placeAddress;
    public String placeName;
    public String placeDescription;
    public double latitude;
    public double longitude;

    public static class Views {
        public final ImageView icon;
        public final TextView name;
        public final TextView address;
        public final TextView description;
        public final Button seeButton;

        public Views(View view) {
            icon = view.findViewById(R.id.icon_maps);
            name = view.findViewById(R.id.name_maps);
            address = view.findViewById(R.id.address_maps);
            description = view.findViewById(R.id.description);
            seeButton = view.findViewById(R.id.see_button);
        }
    }

    public Views views;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list_maps, container, false);

        views = new Views(view);
        view.setTag(views);

        // Only null hides the button; an empty mapsLink still shows it. GONE takes the hidden
        // button out of the layout.
        if (mapsLink != null) {
            views.seeButton.setVisibility(View.VISIBLE);
            views.seeButton.setOnClickListener(new ItemViewClickListener(this));
        }
        else {
            views.seeButton.setVisibility(View.GONE);
        }

        // For example, placeId abc gives .../api/compicon/maps/abc; a null placeId appends the
        // text null.
        String photoHandle = new StringBuilder("https://www.appbuilder.example/api/compicon/maps/")
                .append(placeId)
                .toString();
        // Glide is tied to the context saved in onAttach. fitCenter scales the image so it fits
        // inside the icon view without cropping.
        RequestBuilder requestOptions = Glide.with(context)
                .load(photoHandle)
                .fitCenter();
        ((RequestBuilder) requestOptions).into(views.icon);

        // A null field shows as empty text.
        views.name.setText(placeName);
        views.address.setText(placeAddress);
        views.description.setText(placeDescription);

        views.address.setOnClickListener(new NavigationClickListener(this));

        return view;
    }

}
