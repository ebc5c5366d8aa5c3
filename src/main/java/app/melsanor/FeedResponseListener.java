/*
 * Success callback for the feed load. It parses the JSON reply and, when error is false, appends
 * each entry of feed.feed_apps to the fragment's feedApps. It then rebinds the grid to the whole
 * accumulated list and copies the paging fields into the fragment. Every outcome, including an
 * error flag or malformed JSON, ends in updateLoadMoreVisibility, so the spinner is hidden.
 */
package app.melsanor;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.feed.AppFeedAdapter;
import app.model.AppConfigModel;

public class FeedResponseListener implements Response.Listener {
    public final MelsaNorFragment fragment;

    public FeedResponseListener(MelsaNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        Object[] args = new Object[] {"load_feed_app", "RESPONSE", result};
        String.format("[%s][%s] %s", args);
        try {
            JSONObject jObj = new JSONObject(result);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                JSONObject obj = jObj.getJSONObject("feed");
                JSONArray array = obj.getJSONArray("feed_apps");
                // Each entry is parsed in its own try, so one malformed app is skipped without
                // dropping the rest of the page.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        fragment.feedApps.add(new AppConfigModel(
                                array.getJSONObject(i), 5));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MelsaNorFragment.MelsaNorViewHolder viewHolder = fragment.viewHolder;
                viewHolder.gridView.setAdapter(new AppFeedAdapter(fragment.getActivity(),
                        R.layout.list_feed_app, fragment.feedApps));
                // Paging must be stored before updateLoadMoreVisibility compares it. For example,
                // currentPage 1 and numPage 3 leave the load-more button visible, while 3 and 3
                // hide it.
                fragment.currentPage = obj.getInt("currentPage");
                fragment.numPages = obj.getInt("numPage");
                MelsaNorFragment.updateLoadMoreVisibility(fragment);
            } else {
                String errorMsg = jObj.getString("error_msg");
                Object[] args_ = new Object[] {"load_feed_app", "ERROR", errorMsg};
                String.format("[%s][%s] %s", args_);
                MelsaNorFragment.updateLoadMoreVisibility(fragment);
            }
        } catch (JSONException e){
            e.printStackTrace();
            MelsaNorFragment.updateLoadMoreVisibility(fragment);
        }
    }
}
