/*
 * Handles the app settings response for MyWebLayoutActivity. When "error" is false and an "app"
 * object is present, that object becomes the activity's new AppConfigModel. Its name goes into the
 * toolbar title, and then loadViewComponent runs. When "error" is false and there is no "app", the
 * screen closes with RESULT_OK. When "error" is true, error_msg is shown in a short toast.
 */
package app.webcallback;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Response;

/**
 * Handles the app settings response for the web layout screen. mode is only passed on to
 * loadViewComponent.
 */
public class WebLayoutResponseListener implements Response.Listener {

    public final MyWebLayoutActivity activity;
    public final int mode;

    public WebLayoutResponseListener ( MyWebLayoutActivity activity, int mode ) {

        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse ( Object response ) {

        final String jString = (String) response;
        final String TAG = "view_my_web_layout";

        String.format( "[%s][%s] %s", TAG, "RESPONSE", jString );

        try {

            final JSONObject jObj = new JSONObject( jString );

            // A body without "error" throws here and is only printed in the catch.
            if ( ! jObj.getBoolean( "error" ) ) {

                if ( ! jObj.isNull( "app" ) ) {

                    final JSONObject app = jObj.getJSONObject( "app" );

                    // Settings are replaced before loadViewComponent runs, because the component
                    // callbacks write into activity.settings.
                    activity.settings = new AppConfigModel( app, 60 );

                    final TextView title = activity.findViewById( R.id.toolbar_title );
                    title.setText( activity.settings.name );

                    MyWebLayoutActivity.loadViewComponent( activity, mode );
                }
                else {

                    activity.setResult( Activity.RESULT_OK );
                    activity.finish();
                }
            }
            else {

                // If error_msg is missing, getString throws and no toast is shown.
                final String errorMessage = jObj.getString( "error_msg" );

                String.format( "[%s][%s] %s", TAG, "ERROR", errorMessage );

                Toast.makeText( activity, errorMessage, Toast.LENGTH_SHORT ).show();
            }
        }
        catch ( JSONException e ) {

            e.printStackTrace();
        }
    }
}
