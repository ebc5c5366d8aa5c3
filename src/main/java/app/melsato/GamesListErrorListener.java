package app.melsato;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Reports a failed game-list request through the shared Volley error helper, using the same name
 * as the request's queue tag.
 */
public class GamesListErrorListener implements Response.ErrorListener {
    public final GamesFragment fragment;

    public GamesListErrorListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showVolleyError(this.fragment.getContext(), error, "view_list_games");
    }
}
