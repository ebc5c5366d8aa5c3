/*
 * Handles a successful Volley response for the create activity by parsing the body as a JSON array
 * of product summaries, choosing an editor fragment and placing it in the container. When the
 * activity's componentSegment flag is set, componentCategory picks the fragment. Otherwise an
 * intent extra indexes WebComponentType when mode is 1, or ComponentKind for any other mode. The
 * activity's componentSegment, componentCategory and mode must be set before the response arrives,
 * and the listener writes components and fragment back into the activity.
 */
package app.component2;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import app.util2.ComponentKind;
import app.util2.WebComponentType;

import app.model.ProductSummary;

import org.json.JSONArray;
import org.json.JSONException;

import com.android.volley.Response;

import app.mycomponent.MyComponentLinkFragment;
import app.mycomponent.MyComponentCtaFragment;
import app.mycomponent.MapFormFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MyComponentListCreateTabsFragment;

public class CreateResponseListener implements Response.Listener {

    public final MyComponentCreateActivity
            activity;

    public CreateResponseListener(MyComponentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver its body as a String; any other type throws
        // ClassCastException.
        String str = (String) response;
        int defaultMode = MyComponentCreateActivity.defaultMode;
        String log = String.format("[%s][%s] %s", "get_material_design", "RESPONSE", str);
        try {
            JSONArray jsonArray = new JSONArray(str);
            // Assigned only after the body parses, so a JSONException thrown here or above leaves
            // the previous list in place.
            activity.components = ProductSummary.parseList(jsonArray);
            // pick the fragment to show in the container
            if(activity.componentSegment) {
                // Categories 0 to 4 each map to one form fragment; any other value leaves
                // activity.fragment as it was.
                if(activity.componentCategory == 0) {
                    activity.fragment = new MyComponentTextFormFragment();
                } else if(activity.componentCategory == 4) {
                    activity.fragment = new MyComponentCtaFragment();
                } else if(activity.componentCategory == 3) {
                    activity.fragment = new MyComponentLinkFragment();
                } else if(activity.componentCategory == 1) {
                    activity.fragment = new MyComponentListCreateTabsFragment();
                } else if(activity.componentCategory == 2) {
                    activity.fragment = new MapFormFragment();
                }
            } else {
                Intent intent = activity.getIntent();
                int type = intent.getIntExtra("com.welvevex.buataplikasiandroid.component_type_mobile", 0);
                if (activity.mode == 1) {
                    // An out-of-range extra falls back to the first enum constant, e.g. a type of
                    // -1 or one past the end becomes 0.
                    if(type >= WebComponentType.values().length || type < 0) type = 0;
                    // get() is called on every response, so each load builds its editor fragment
                    // afresh.
                    activity.fragment = WebComponentType.values()[type].editorFragment.get();
                } else {
                    if(type >= ComponentKind.values().length || type < 0) type = 0;
                    activity.fragment = ComponentKind.values()[type].editorFragment.get();
                }
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // After a recreation the restored editor stays; only the components are reloaded.
            if (fragmentManager.findFragmentById(R.id.container) == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, activity.fragment);
                transaction.commit();
            }
        } catch (JSONException ex) {
            // On a JSON parse error no fragment is placed and components keeps its earlier value;
            // the user is shown a short message.
            ex.printStackTrace();
            Toast.makeText(activity, "Failed to load components", Toast.LENGTH_SHORT).show();
        }
    }
}
