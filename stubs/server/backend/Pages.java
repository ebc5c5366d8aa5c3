/*
 * Stand-in backend: the pages the operator writes, which the help screen (FAQ, shop and app help)
 * and the about screen (company, terms, privacy) show. They are kept in store under "pages" by
 * name; register() stores a first version of each, and setPage() is the operator changing one.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Pages {
    private Pages() {
    }

    static void register(BackendServer backend) {
        Map<String, JSONObject> pages = new ConcurrentHashMap<>();
        backend.store.put("pages", pages);
        try {
            pages.put("help_faq", page("<h3>FAQ</h3><p>Questions and answers about making and running an app.</p>"));
            pages.put("help_shop", page("<h3>Shop</h3><p>How to add products, take orders and ship them.</p>"));
            pages.put("help_app", page("<h3>App</h3><p>How to build an app from a template and publish it.</p>"));
            pages.put("term", page("<h3>Terms</h3><p>The terms of using the app builder.</p>"));
            pages.put("privacy", page("<h3>Privacy</h3><p>What is kept of your data and why.</p>"));
            pages.put("company", page("<p>We make app building simple.</p>").put("company_name", "App Builder")
                    .put("company_address", "Jakarta").put("facebook_link", "https://facebook.example/appbuilder")
                    .put("twitter_link", "https://twitter.example/appbuilder").put("instagram_link", "https://instagram.example/appbuilder"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (String help : new String[] {"help_faq", "help_shop", "help_app"}) {
            backend.route("/api/v3/account/" + help + ".php", call -> reply(backend, help, "help"));
        }
        for (String about : new String[] {"term", "privacy", "company"}) {
            backend.route("/api/v3/about/" + about + ".php", call -> reply(backend, about, about));
        }
    }

    /** The operator's new version of a page: "content" (HTML), and for "company" its name, address and links. */
    @SuppressWarnings("unchecked")
    public static void setPage(BackendServer backend, String name, JSONObject page) {
        ((Map<String, JSONObject>) backend.store.get("pages")).put(name, page);
    }

    private static JSONObject page(String content) throws JSONException {
        return new JSONObject().put("content", content);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject reply(BackendServer backend, String name, String key) throws JSONException {
        JSONObject page = ((Map<String, JSONObject>) backend.store.get("pages")).get(name);
        return new JSONObject().put("error", false).put(key, page == null ? JSONObject.NULL : page);
    }
}
