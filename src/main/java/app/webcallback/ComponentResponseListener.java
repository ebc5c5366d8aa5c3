/*
 * Handles the view-component response for MyWebLayoutActivity. A successful response with data
 * replaces settings.components with the parsed list and updates the empty flags. Mode 0 then puts
 * a new MyWebLayoutPreviewFragment in the container, and mode 1 asks the current fragment to
 * refresh. A successful response without data sets RESULT_OK and finishes the activity, while
 * success false leaves everything unchanged.
 */
package app.webcallback;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;

import app.model.ScreenComponent;

import app.myapp3.MyAppLayoutFragment;
import app.myapp3.MyAppLayoutFragment2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ComponentResponseListener implements Response.Listener {

    public final MyWebLayoutActivity activity;
    public final int mode;

    public ComponentResponseListener (MyWebLayoutActivity activity, int mode) {

        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse ( Object response ) {

        // The cast relies on the request delivering its body as a String.
        final String jString = (String) response;
        final String TAG = "view_component";

        String.format( "[%s][%s] %s", TAG, "RESPONSE", jString );

        try {

            final JSONObject jObj = new JSONObject( jString );
            // getBoolean throws when "success" is missing, so such a body goes to the catch with
            // no change made.
            final boolean isSuccess = jObj.getBoolean( "success" );

            if ( isSuccess ) {

                if ( ! jObj.isNull( "data" ) ) {

                    final JSONArray data = jObj.getJSONArray( "data" );

                    // The old list is replaced before the flags are computed, so the flags
                    // describe this response.
                    activity.settings.components = ScreenComponent.parseComponentsV20( data );

                    // A null list and an empty list both count as no components and set
                    // emptyComponentFlag to 1. A non-empty list leaves the flag as it was.
                    if ( activity.settings.components == null || activity.settings.components.size() == 0) {

                        activity.settings.emptyComponents = true;
                        activity.settings.emptyComponentFlag = 1;
                    }
                    else {

                        activity.settings.emptyComponents = false;
                    }

                    // Modes other than 0 and 1 only update settings.
                    if ( mode == 0 ) {

                        if ( activity.settings.emptyComponents ) {

                            activity.fragment = new MyWebLayoutPreviewFragment();
                        }
                        else {

                            activity.fragment = new MyWebLayoutPreviewFragment();
                        }

                        final FragmentManager manager = activity.getSupportFragmentManager();
                        final FragmentTransaction fragmentTransaction = manager.beginTransaction();

                        fragmentTransaction.replace( R.id.container, activity.fragment );
                        fragmentTransaction.commit();
                    }
                    else if ( mode == 1 ) {

                        // In mode 1 the fragment is not replaced. Only these two fragment types
                        // are refreshed, and any other type is left as it is.
                        if ( activity.fragment instanceof MyAppLayoutFragment ) {

                            ( (MyAppLayoutFragment) activity.fragment ).refreshCurrentFragment();
                        }
                        else if ( activity.fragment instanceof MyAppLayoutFragment2 ) {

                            ( (MyAppLayoutFragment2) activity.fragment ).refreshCurrentTab();
                        }
                    }
                }
                else {

                    // A successful response with a null "data" closes the screen with RESULT_OK.
                    activity.setResult( Activity.RESULT_OK );
                    activity.finish();
                }
            }
        }
        catch ( JSONException e ) {

            e.printStackTrace();
        }
    }
}
