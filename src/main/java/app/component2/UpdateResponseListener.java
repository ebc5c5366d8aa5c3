/*
 * Handles a successful Volley response for the update activity by storing the parsed product
 * summaries, choosing a preview or update fragment and adding it to the container. With
 * componentSegment set, componentCategory 0 to 4 selects the fragment directly. Otherwise an
 * intent extra indexes the server type list for web (mode 1) or mobile.
 * ServerComponentTypes.position then converts that entry into an enum index, which is saved in
 * componentCategoryFilter and picks the preview fragment. Unlike the create listener, this one
 * does not check whether the container already holds a fragment before adding.
 */
package app.component2;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

import app.util2.ComponentKind;
import app.util2.WebComponentType;

import app.model.ProductSummary;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Response;

import app.mycomponent.MyComponentLinkFormFragment;
import app.mycomponent.MyComponentCtaUpdateTabsFragment;
import app.mycomponent.MyComponentListUpdateTabsFragment;
import app.mycomponent.MyComponentTextFragment;
import app.mycomponent.MyComponentMapUpdateTabsFragment;

public class UpdateResponseListener implements Response.Listener {

    public final MyComponentUpdateActivity
            activity;

    public UpdateResponseListener(MyComponentUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The body must arrive as a String; any other type fails the cast.
        String str = (String) response;
        int defaultMode = MyComponentUpdateActivity.defaultMode;
        String log = String.format("[%s][%s] %s", "get_material_design", "RESPONSE", str);
        try {
            JSONArray jsonArray = new JSONArray(str);
            // Set only once the array parses, so a parse failure keeps the earlier components.
            activity.components = ProductSummary.parseList(jsonArray);
            // pick the fragment to show in the container
            if(activity.componentSegment) {
                // Only categories 0 to 4 assign a fragment; other values keep the previous
                // activity.fragment.
                if(activity.componentCategory == 0) {
                    activity.fragment = new MyComponentTextFragment();
                } else if(activity.componentCategory == 4) {
                    activity.fragment = new MyComponentCtaUpdateTabsFragment();
                } else if(activity.componentCategory == 3) {
                    activity.fragment = new MyComponentLinkFormFragment();
                } else if(activity.componentCategory == 1) {
                    activity.fragment = new MyComponentListUpdateTabsFragment();
                } else if(activity.componentCategory == 2) {
                    activity.fragment = new MyComponentMapUpdateTabsFragment();
                }
            } else {
                Intent intent = activity.getIntent();
                int type = intent.getIntExtra("com.welvevex.buataplikasiandroid.component_type_server", 0);
                if (activity.mode == 1) {
                    // An index past the end of the list resets to 0, e.g. 5 against a three-entry
                    // list.
                    if(type >= ServerComponentTypes.web().length) type = 0;
                    // The enum index is stored on the activity rather than in a local, so the
                    // clamp below also updates the activity's field.
                    activity.componentCategoryFilter = ServerComponentTypes.position(ServerComponentTypes.web()[type]);
                } else {
                    if(type >= ServerComponentTypes.mobile().length) type = 0;
                    activity.componentCategoryFilter = ServerComponentTypes.position(ServerComponentTypes.mobile()[type]);
                }
                if(activity.mode == 1) {
                    // The position is checked again because it indexes a different array than the
                    // server list; anything past the end falls back to constant 0.
                    if(activity.componentCategoryFilter >= WebComponentType.values().length) {
                        activity.componentCategoryFilter = 0;
                    }
                    activity.fragment = WebComponentType.values()[activity.componentCategoryFilter].previewFragment.get();
                } else {
                    if(activity.componentCategoryFilter >= ComponentKind.values().length) {
                        activity.componentCategoryFilter = 0;
                    }
                    // previewFragment.get() builds the fragment for the chosen ComponentKind.
                    activity.fragment = ComponentKind.values()[activity.componentCategoryFilter].previewFragment.get();
                }
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every successful response adds the chosen fragment, even if the container is already
            // occupied.
            transaction.add(R.id.container, activity.fragment);
            transaction.commit();
        } catch (JSONException ex) {
            // On a JSON parse error no fragment is added, and a short toast tells the user the
            // load failed.
            ex.printStackTrace();
            Toast.makeText(activity, "Failed to load components", Toast.LENGTH_SHORT).show();
        }
    }
}
