/*
 * Volley error callback for the games detail request. It passes the error, the fragment's context
 * and the view_list_games_detail tag to AppUtils.showVolleyError.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class GamesDetailErrorListener implements Response.ErrorListener {

    public final GamesDetailFragment fragment;

    public GamesDetailErrorListener(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(fragment.getContext(), error, "view_list_games_detail");
    }
}
