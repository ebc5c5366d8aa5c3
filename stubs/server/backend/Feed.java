/*
 * Stand-in backend: the home feed's lists (the operator's slides and blog posts, and the apps made
 * through the app, newest first, as recommended apps) and the explore feed of those apps, ten a
 * page. The apps are the one store of MyApps; slides and blogs are what the operator added.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Feed {
    private static final int RECOMMENDED = 8;
    private static final int PAGE = 10;

    private Feed() {
    }

    static void register(BackendServer backend) {
        backend.route("/api/v3/feed/app.php", call -> explore(backend, call));
    }

    /** A slide of the home slider: "type" (1 make an app, 2 referral, 3 a link in "attr1", 4 pricing, else an image), "image", "text". */
    public static void addSlide(BackendServer backend, JSONObject slide) {
        list(backend, "feed.slides").add(slide);
    }

    /** A blog post of the home list: "title", "image", "url", "creation_date". */
    public static void addBlog(BackendServer backend, JSONObject post) {
        list(backend, "feed.blogs").add(0, post);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(BackendServer backend, String key) {
        return (List<JSONObject>) backend.store.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    /** The keys the home screen reads beside "cs": slides, recommended_apps, blogs. */
    static void fill(BackendServer backend, JSONObject data) throws JSONException {
        List<JSONObject> apps = allApps(backend);
        data.put("slides", new JSONArray(list(backend, "feed.slides")))
                .put("recommended_apps", cards(apps.subList(0, Math.min(RECOMMENDED, apps.size()))))
                .put("blogs", new JSONArray(list(backend, "feed.blogs")));
    }

    /** Every user's apps, the newest first (users by registration, each user's apps in creation order). */
    @SuppressWarnings("unchecked")
    static List<JSONObject> allApps(BackendServer backend) {
        List<JSONObject> apps = new ArrayList<>();
        List<BackendServer.User> users = new ArrayList<>(backend.usersByToken.values());
        users.sort((a, b) -> Integer.compare(Integer.parseInt(b.uid), Integer.parseInt(a.uid)));
        for (BackendServer.User user : users) {
            Object own = backend.store.get(MyApps.APPS + user.uid);
            if (own != null) {
                List<JSONObject> copy = new ArrayList<>((List<JSONObject>) own);
                java.util.Collections.reverse(copy);
                apps.addAll(copy);
            }
        }
        return apps;
    }

    private static JSONArray cards(List<JSONObject> apps) throws JSONException {
        JSONArray cards = new JSONArray();
        for (JSONObject app : apps) {
            cards.put(new JSONObject().put("view_uid", app.optString("view_uid")).put("name", app.optString("name"))
                    .put("icon", app.opt("icon") == null ? JSONObject.NULL : app.get("icon")));
        }
        return cards;
    }

    /** The page after "currentPage" (0 before the first) of all apps. */
    private static JSONObject explore(BackendServer backend, BackendServer.Call call) throws JSONException {
        List<JSONObject> apps = allApps(backend);
        int page = (call.param("currentPage") == null ? 0 : Integer.parseInt(call.param("currentPage"))) + 1;
        List<JSONObject> shown = apps.subList(Math.min(apps.size(), (page - 1) * PAGE), Math.min(apps.size(), page * PAGE));
        JSONObject feed = new JSONObject().put("feed_apps", cards(shown)).put("currentPage", page)
                .put("numPage", Math.max(1, (apps.size() + PAGE - 1) / PAGE));
        return new JSONObject().put("error", false).put("feed", feed);
    }
}
