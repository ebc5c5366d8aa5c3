/*
 * One class that plays one of two roles, chosen by the constructor. Built with a tag and a
 * MyAppMenuFragment, it acts as a Volley string listener: it parses the JSON reply, rebuilds the
 * fragment's items list and refreshes it. Built with an AtomicReference and a tag, it acts as a
 * CallbackToFutureAdapter resolver: it stores the completer for later completion and returns a
 * label for the future. Each method casts target to its own role's type, so calling the other
 * role's method throws ClassCastException. JSON errors are printed, not rethrown, so a bad reply
 * leaves the fragment's list as it was.
 */
package app.runtime;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import app.myapp.MyAppMenuFragment;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;
import kotlin.text.StringsKt;

public final class DriverFindFragment implements CallbackToFutureAdapter.Resolver, Response.Listener {
    public final String tag;
    public final Object target;

    @Override
    public final void onResponse(Object obj) {
        String tagStringReq = this.tag;
        MyAppMenuFragment myAppMenuFragment = (MyAppMenuFragment) this.target;
        String response = (String) obj;
        String fragmentTag = MyAppMenuFragment.tag;
        Intrinsics.checkNotNullParameter(tagStringReq, "$tagStringReq");
        Intrinsics.checkNotNullParameter(myAppMenuFragment, "this$0");
        Object[] args = Arrays.copyOf(new Object[]{tagStringReq, "RESPONSE", response}, 3);
        String.format("[%s][%s] %s", args);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException if "success" is missing, and the outer catch then
            // skips all updates.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // A null or absent "data" leaves the existing items and the screen unchanged.
                if (!jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The old list is replaced, not appended to, so each reply shows only its own
                    // entries.
                    myAppMenuFragment.items = new ArrayList<>();
                    // An empty search query adds a leading "all" entry with an empty viewUid. For
                    // example, two data entries with an empty query give three items, and with a
                    // non-empty query they give two.
                    if (StringsKt.equals(myAppMenuFragment.searchQuery, "", false)) {
                        ScreenComponent screenComponent = new ScreenComponent();
                        screenComponent.viewUid = "";
                        screenComponent.name = myAppMenuFragment.getString(R.string.my_app_product_all_label);
                        ArrayList<ScreenComponent> list = myAppMenuFragment.items;
                        Intrinsics.checkNotNull(list);
                        list.add(screenComponent);
                    }
                    ArrayList<ScreenComponent> items = myAppMenuFragment.items;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // A malformed entry is printed and skipped, and the remaining entries
                            // are still added.
                            items.add(new ScreenComponent(jsonArray.getJSONObject(i), 15));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list refreshes only after every entry has been processed.
                    myAppMenuFragment.updateList();
                }
            } else {
                // The failure branch reads "message"; if it is absent, a JSONException is thrown
                // and the outer catch prints it.
                Intrinsics.checkNotNullExpressionValue(String.format("[%s][%s] %s",
                        Arrays.copyOf(new Object[]{tagStringReq, "ERROR", jsonObject.getString("message")}, 3)),
                        "format(format, *args)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public DriverFindFragment(String tag, MyAppMenuFragment myAppMenuFragment) {
        this.tag = tag;
        this.target = myAppMenuFragment;
    }

    public DriverFindFragment(AtomicReference atomicReference, String tag) {
        this.target = atomicReference;
        this.tag = tag;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AtomicReference atomicReference = (AtomicReference) this.target;
        String tag = this.tag;
        // The completer is kept in the shared reference so other code can complete the future
        // later; ActionRunnable kind 0 sets it to null this way.
        atomicReference.set(completer);
        // The returned string is only the future's descriptive label, e.g. tag "preview" gives
        // "preview-Surface".
        return tag + "-Surface";
    }
}
