/*
 * Handles a failed request for the screen's view components on MyWebLayoutActivity. A JSON error
 * body with a non-null "message" triggers three steps: the empty-component flags are recomputed
 * from the components already in settings, and the toolbar title is set. In mode 0,
 * activity.fragment is then committed into the container. An error with no response, no body, a
 * non-JSON body or no message changes nothing.
 */
package app.webcallback;

import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ComponentErrorListener implements Response.ErrorListener {

    public final MyWebLayoutActivity activity;
    public final int mode;

    public ComponentErrorListener ( MyWebLayoutActivity activity, int mode ) {

        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse ( VolleyError error ) {

        final NetworkResponse response = error.networkResponse;

        if ( response != null ) {

            if (response.data != null) {

                // The body bytes are decoded with the platform default charset.
                final String errorString = new String( response.data );
                final String TAG = "view_component";

                try {

                    final JSONObject errorObject = new JSONObject( errorString );

                    if (! errorObject.isNull( "message" ) ) {

                        final String message = errorObject.getString( "message" );

                        String.format( "[%s][%s] %s", TAG, "ERROR", message );

                        // Same rule as the success path: null or empty components set
                        // emptyComponentFlag to 1.
                        if ( activity.settings.components == null || activity.settings.components.size() == 0) {

                            activity.settings.emptyComponents = true;
                            activity.settings.emptyComponentFlag = 1;
                        }
                        else {

                            activity.settings.emptyComponents = false;
                        }

                        final TextView title = activity.findViewById( R.id.toolbar_title );
                        title.setText( activity.settings.name );

                        // Other modes stop after the flags and title are updated.
                        if ( mode == 0 ) {

                            // With no braces, only the next assignment is conditional. When
                            // components exist, the fragment the activity already holds is the one
                            // committed below.
                            if (activity.settings.emptyComponents) //is no components

                                activity.fragment = new MyWebLayoutPreviewFragment();

                            final FragmentManager manager = activity.getSupportFragmentManager();
                            final FragmentTransaction fragmentTransaction = manager.beginTransaction();

                            fragmentTransaction.replace( R.id.container, activity.fragment );
                            fragmentTransaction.commit();
                        }
                    }
                }
                catch ( JSONException e ) {

                    // A body that is not a JSON object ends here and is only printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
