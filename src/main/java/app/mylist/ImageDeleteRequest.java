package app.mylist;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

/**
 * Form body for deleting one image slot; position is sent as decimal text, for example 2 becomes
 * "2".
 */
public class ImageDeleteRequest extends l_2 {
    public final MyListImageAdapter adapter;
    public final int position;

    public ImageDeleteRequest(MyListImageAdapter adapter, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener, int position) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());
        // Both ids are read from the adapter's ShopItem on each getParams call, not at
        // construction.
        params.put("component_unique_id", adapter.component.componentUniqueId);
        params.put("unique_id", adapter.component.uniqueId);
        params.put("position", String.valueOf(position));
        return params;
    }
}
