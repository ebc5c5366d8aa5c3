package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

/**
 * reload component response listener to display the changes to the user
 */
public class ReloadComponentResponseListener implements Response.Listener {
    //declare class variables
    public final MyAppLayoutEditFragment owner;
    /**
     * mode 0 only refreshes the pager. Modes 1, 2 and 3 first call h() on the bottom sheet when
     * one exists, then refresh. Any other mode parses the reply but refreshes nothing.
     */
    public final int mode;

    //define class constructor
    public ReloadComponentResponseListener(MyAppLayoutEditFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    //respond to response
    @Override
    public void onResponse(Object response) {
        // the reply must be a String, as a StringRequest delivers it; anything else throws
        // ClassCastException.
        String responseString = (String) response;

        String.format("[%s][%s] %s", "reload_component", "RESPONSE", responseString);
        try {
            //decode the response
            JSONObject jResponse = new JSONObject(responseString);
            //check for success
            if (!jResponse.getBoolean("error")) {
                //check for components
                if (!jResponse.isNull("components")) {
                    // this reply signals failure through an error flag. The component list is
                    // replaced only when components is present and non-null; otherwise the old
                    // list is kept and still refreshed.
                    this.owner.app.components = ScreenComponent.parseBasicComponents(jResponse.getJSONArray("components"));
                }

                //handle response based on mode
                if (this.mode == 0) {
                    //update the UI
                    this.owner.refreshPager();
                } else {
                    //check mode
                    if (this.mode == 1) {
                        //check for a bottom sheet
                        if (this.owner.bottomSheet != null) {
                            this.owner.bottomSheet.dismiss();
                        }

                        //refresh pager
                        this.owner.refreshPager();
                    } else if (this.mode == 2) {
                        //check for a bottom sheet
                        if (this.owner.bottomSheet != null) {
                            this.owner.bottomSheet.dismiss();
                        }

                        //refresh pager
                        this.owner.refreshPager();
                    } else if (this.mode == 3) {
                        //check for a bottom sheet
                        if (this.owner.bottomSheet != null) {
                            this.owner.bottomSheet.dismiss();
                        }

                        //refresh pager
                        this.owner.refreshPager();
                    }
                }
            } else {
                //get error message
                String resError = jResponse.getString("error_msg");

                //show error
                String.format("[%s][%s] %s", "reload_component", "ERROR", resError);
                // error_msg must be present; without it the JSONException is only printed and no
                // toast appears.
                Toast.makeText(this.owner.getActivity(), resError, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            //log error
            e.printStackTrace();
        }
    }
}
