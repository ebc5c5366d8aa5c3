/*
 * Error listener for the component list load. It takes the owning fragment but does not keep it,
 * and an error changes no fragment or view state.
 */
package app.mycomponent;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ViewComponentListErrorListener implements Response.ErrorListener {
    public ViewComponentListErrorListener(MyComponentFormFragment owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "view_my_component_list";
        String msg = String.format("[%s][%s] %s", tag, "ERROR", error.getMessage());
    }
}
