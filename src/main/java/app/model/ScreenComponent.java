/*
 * Builds screen layout components from JSON. A single constructor picks which keys to read from a
 * version code, and six static parsers walk a JSONArray, each passing its own fixed code:
 * parseComponents and parseVisibleComponents use 5, parseBasicComponents 0, parseListComponents
 * 10, parseComponentsV20 20 and parseComponentsV8 8. Under codes 0, 5, 14 and 20, the category
 * value decides which nested list is filled: items, maps, ctas or segments, delegated to ShopItem,
 * MapPlace, OptionItem and SectionItem. JSON errors are printed and swallowed inside the
 * constructor, so a component can come back partly filled and still be added to the list.
 */
package app.model;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenComponent {

    /**
     * unique_id, view_uid and name are the first keys read in every handled case, each becoming
     * null when absent. They are therefore set even when a later required key throws.
     */
    public String uniqueId;
    public String viewUid;
    public String name;
    public String icon;
    /**
     * Read with getInt and no null check in cases 0, 5, 7, 10, 14 and 20, so a missing category
     * throws there; case 15 defaults it to 0. In cases 0, 5, 14 and 20 its value chooses which
     * nested list is parsed.
     */
    public int category;
    /**
     * Required in cases 0, 5, 7, 10 and 20, where it is read with no null check; cases 14 and 15
     * default it to 0.
     */
    public int seq;
    public String attr1;
    public String attr2;
    public String attr3;
    public String attr4;
    /**
     * Each of these four lists stays null unless the case and category call for it. For example,
     * in case 5 category 1 fills only items, 2 only maps, 4 only ctas and 7 only segments, and any
     * other category leaves all four null.
     */
    public ArrayList<SectionItem> segments;
    public ArrayList<ShopItem> items;
    public ArrayList<MapPlace> maps;
    public ArrayList<OptionItem> ctas;
    public String background;
    public int alpha;
    /**
     * Defaults to 1 when absent in cases 0, 5 and 20 but to 0 in cases 14 and 15; every other case
     * leaves it 0.
     */
    public int size;
    public int theme;
    public int listCount;
    /**
     * Defaults to 0 when absent and stays 0 in cases that never read it. parseVisibleComponents
     * keeps a component only when this is exactly 1.
     */
    public int visibility;
    public int isDefault;
    /**
     * numPage and currentPage are read only in cases 4 and 5, from the camelCase keys numPage and
     * currentPage, and default to 0.
     */
    public int numPage;
    public int currentPage;
    public String linkView;
    /**
     * No parsing path here assigns container or webView; they remain null after construction until
     * set from outside this class.
     */
    public RelativeLayout container;
    public WebView webView;

    /**
     * Creates a component with null references and zero numbers, since no field has an
     * initializer.
     */
    public ScreenComponent() {
    }


    /**
     * Parses every element with version code 5, and an empty array gives an empty list. The catch
     * only fires when getJSONObject(i) fails, for example when the element is not an object, and
     * that element is then skipped. A component whose own parsing threw is still added in its
     * partial state.
     */
    public static ArrayList<ScreenComponent> parseComponents(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                components.add(new ScreenComponent(jComponent.getJSONObject(i), 5));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;

    }


    /**
     * Same as parseComponents but keeps only components with visibility equal to 1. Case 5 reads
     * visibility last and defaults it to 0. A component that omits visibility is therefore
     * dropped, and so is one whose parsing threw earlier, for example on a missing seq, because
     * visibility was never reached.
     */
    public static ArrayList<ScreenComponent> parseVisibleComponents(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                ScreenComponent component = new ScreenComponent(jComponent.getJSONObject(i), 5);
                if (component.visibility == 1) {
                    components.add(component);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;

    }

    /**
     * Uses version code 0, which reads the same category-dependent lists as code 5 but parses
     * category 1 items through ShopItem.parseItemsKind9. It does not read is_default, numPage or
     * currentPage.
     */
    public static ArrayList<ScreenComponent> parseBasicComponents(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                components.add(new ScreenComponent(jComponent.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;

    }

    /**
     * Uses version code 10, which reads only the ids, name, icon, seq and category, so no nested
     * list, style field or visibility is filled.
     */
    public static ArrayList<ScreenComponent> parseListComponents(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                components.add(new ScreenComponent(jComponent.getJSONObject(i), 10));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;
    }

    /**
     * Uses version code 20. Category 1 items come from the "lists" array and category 4 ctas from
     * "ctas", and visibility is never read, so it stays 0.
     */
    public static ArrayList<ScreenComponent> parseComponentsV20(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                ScreenComponent component = new ScreenComponent(
                        jComponent.getJSONObject(i),
                        20
                );
                components.add(component);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;
    }

    /**
     * Uses version code 8, which reads only unique_id, view_uid and name, leaving every other
     * field at its default.
     */
    public static ArrayList<ScreenComponent> parseComponentsV8(JSONArray jComponent) {

        ArrayList<ScreenComponent> components = new ArrayList<>();

        for (int i = 0; i < jComponent.length(); i++) {

            try {
                ScreenComponent component = new ScreenComponent(
                        jComponent.getJSONObject(i),
                        8
                );
                components.add(component);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return components;
    }

    /**
     * Dispatches on versionCode to one key set per code. Codes 0 to 15 and 20 are handled; any
     * other code matches no case and leaves every field at its default. Keys are read in order,
     * and a JSONException from a required key ends the switch, so only fields assigned before it
     * keep values. isNull is true both for a missing key and for an explicit JSON null, and each
     * optional key then gets the fallback written beside it.
     */
    public ScreenComponent(JSONObject jComponent, int versionCode) {

        try {

            switch (versionCode) {
                // seq and category have no null check. If seq is missing, attr1 to attr4,
                // category, any nested list and all the style fields after them stay unset.
                case 0:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    seq = jComponent.getInt("seq");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    category = jComponent.getInt("category");

                    // The category must already be read before this branch. Only 1, 2, 4 or 7
                    // fills a nested list. The keys list, cta and segments are required for their
                    // category, and a missing one throws, skipping background through visibility.
                    // The maps key is optional.
                    if (category == 1) {

                        items = ShopItem.parseItemsKind9(jComponent.getJSONArray("list"));

                    } else if(category == 4){

                        ctas = OptionItem.parseList(jComponent.getJSONArray("cta"));

                    }else if(category == 2){

                        if(!jComponent.isNull("maps")){
                            maps = MapPlace.parseList(jComponent.getJSONArray("maps"));
                        }

                    }else if (category == 7) {

                        segments = SectionItem.parseList(jComponent.getJSONArray("segments"));

                    }

                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    listCount = jComponent.isNull("list_count") ? 0 : jComponent.getInt("list_count");
                    size = jComponent.isNull("size") ? 1 : jComponent.getInt("size");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");

                    break;
                // Every key in case 1 has a null check, so an absent key only yields its fallback
                // and never stops the parse.
                case 1:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                // Case 2 reads ids, name, icon, attr1, attr2, link_view and visibility, all
                // optional; case 3 reads exactly the same keys.
                case 2:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                case 3:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                // The braces scope the local items list, which shadows the field, so the result is
                // stored through this.items. The list key must hold an object with a data array;
                // otherwise parsing stops before background and every later field.
                case 4: {
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");

                    JSONObject jsonList = jComponent.getJSONObject("list");
                    JSONArray jsonArray = jsonList.getJSONArray("data");
                    ArrayList<ShopItem> items = new ArrayList<>();
                    ShopItem.appendChildItems(jsonArray, items);
                    // The field is assigned only after appendChildItems returns, so if it throws,
                    // items stays null.
                    this.items = items;
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    numPage = jComponent.isNull("numPage") ? 0 : jComponent.getInt("numPage");
                    currentPage = jComponent.isNull("currentPage") ? 0 : jComponent.getInt("currentPage");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                }
                // Like case 0, except that category 1 items go through ShopItem.parseItems and
                // is_default, numPage and currentPage are also read. seq and category are
                // required.
                case 5:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    seq = jComponent.getInt("seq");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    category = jComponent.getInt("category");
                    numPage = jComponent.isNull("numPage") ? 0 : jComponent.getInt("numPage");
                    currentPage = jComponent.isNull("currentPage") ? 0 : jComponent.getInt("currentPage");

                    if (category == 1) {

                        items = ShopItem.parseItems(jComponent.getJSONArray("list"));

                    } else if (category == 2) {
                        if(!jComponent.isNull("maps")){
                            maps = MapPlace.parseList(jComponent.getJSONArray("maps"));
                        }

                    } else if (category == 4) {

                        ctas = OptionItem.parseList(jComponent.getJSONArray("cta"));

                    } else if (category == 7) {

                        segments = SectionItem.parseList(jComponent.getJSONArray("segments"));

                    }


                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    listCount = jComponent.isNull("list_count") ? 0 : jComponent.getInt("list_count");
                    size = jComponent.isNull("size") ? 1 : jComponent.getInt("size");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    // is_default is read only in this case, with 0 when absent.
                    isDefault = jComponent.isNull("is_default") ? 0 : jComponent.getInt("is_default");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");

                    break;
                // Case 6 parses ctas from cta with no null check and no category test. If cta is
                // missing, background, alpha, link_view, theme and visibility stay unset.
                case 6:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    ctas = OptionItem.parseList(jComponent.getJSONArray("cta"));
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                // Case 7 reads ids, name, icon, seq and category only; seq and category are
                // required, so a missing one stops the parse.
                case 7:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    seq = jComponent.getInt("seq");
                    category = jComponent.getInt("category");
                    break;
                // Case 8 reads only the three identifying keys, so it cannot fail on missing data.
                case 8:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    break;
                // Case 9 reads ids, name, icon, attr1 to attr3, background, alpha, link_view and
                // visibility, all with fallbacks.
                case 9:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                // Case 10 reads the same keys as case 7, with the same required seq and category.
                case 10:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    seq = jComponent.getInt("seq");
                    category = jComponent.getInt("category");
                    break;
                // Case 11 reads no visibility, so it stays 0; its keys are ids, name, icon, attr1
                // and link_view.
                case 11:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    break;
                // Case 12 reads attr1 to attr4 plus background, alpha, link_view and theme, but no
                // visibility, seq or category.
                case 12:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    break;
                // Case 13 reads attr1 to attr4, link_view and visibility, but no style fields such
                // as background or alpha.
                case 13:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    visibility = jComponent.isNull("visibility") ? 0 : jComponent.getInt("visibility");
                    break;
                // Here theme and seq are read before category, and seq is optional; category is
                // still required.
                case 14:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    seq = jComponent.isNull("seq") ? 0 : jComponent.getInt("seq");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    category = jComponent.getInt("category");

                    // When both keys are present, items parsed from list is replaced by the one
                    // built from lists, so lists wins. When neither is present, items stays null.
                    if (category == 1) {

                        if (!jComponent.isNull("list")) {
                            items = ShopItem.parseItemsV14(jComponent.getJSONArray("list"));
                        }

                        if (!jComponent.isNull("lists")) {
                            JSONObject jsonLists = jComponent.getJSONObject("lists");
                            JSONArray jsonArray = jsonLists.getJSONArray("data");
                            ArrayList<ShopItem> items = new ArrayList<>();
                            ShopItem.appendChildItems(jsonArray, items);
                            this.items = items;
                        }

                    } else if (category == 4) {

                        // If both ctas and cta are present, cta is parsed second and overwrites
                        // the result from ctas.
                        if (!jComponent.isNull("ctas")) {
                            ctas = OptionItem.parseList(jComponent.getJSONArray("ctas"));
                        }

                        if (!jComponent.isNull("cta")) {
                            ctas = OptionItem.parseList(jComponent.getJSONArray("cta"));
                        }

                    } else if (category == 2) {
                        if(!jComponent.isNull("maps")){
                            maps = MapPlace.parseList(jComponent.getJSONArray("maps"));
                        }
                    } else if (category == 7) {

                        // segments has no null check here, so category 7 without it throws and
                        // skips background, alpha, size, list_count and link_view.
                        segments = SectionItem.parseList(jComponent.getJSONArray("segments"));

                    }


                    // Case 14 defaults size to 0, not 1, and never reads visibility or theme after
                    // this point.
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    size = jComponent.isNull("size") ? 0 : jComponent.getInt("size");
                    listCount = jComponent.isNull("list_count") ? 0 : jComponent.getInt("list_count");
                    linkView = jComponent.isNull("link_view") ? null : jComponent.getString("link_view");
                    break;
                // In case 15 every key is optional, category included, and no nested list is
                // parsed whatever the category.
                case 15:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    attr4 = jComponent.isNull("attr4") ? null : jComponent.getString("attr4");
                    seq = jComponent.isNull("seq") ? 0 : jComponent.getInt("seq");
                    category = jComponent.isNull("category") ? 0 : jComponent.getInt("category");
                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    size = jComponent.isNull("size") ? 0 : jComponent.getInt("size");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    listCount = jComponent.isNull("list_count") ? 0 : jComponent.getInt("list_count");

                    break;
                // seq and category are required. For category 1 the lists array must exist and
                // goes through parseItemsKind9; for category 4 ctas must exist. visibility,
                // is_default, numPage and currentPage are not read.
                case 20:
                    uniqueId = jComponent.isNull("unique_id") ? null : jComponent.getString("unique_id");
                    viewUid = jComponent.isNull("view_uid") ? null : jComponent.getString("view_uid");
                    name = jComponent.isNull("name") ? null : jComponent.getString("name");
                    icon = jComponent.isNull("icon") ? null : jComponent.getString("icon");
                    seq = jComponent.getInt("seq");
                    attr1 = jComponent.isNull("attr1") ? null : jComponent.getString("attr1");
                    attr2 = jComponent.isNull("attr2") ? null : jComponent.getString("attr2");
                    attr3 = jComponent.isNull("attr3") ? null : jComponent.getString("attr3");
                    category = jComponent.getInt("category");

                    if (category == 1) {

                        items = ShopItem.parseItemsKind9(jComponent.getJSONArray("lists"));

                    } else if (category == 4) {

                        ctas = OptionItem.parseList(jComponent.getJSONArray("ctas"));

                    } else if (category == 2) {

                        if (!jComponent.isNull("maps")) {
                            maps = MapPlace.parseList(jComponent.getJSONArray("maps"));
                        }

                    } else if (category == 7) {

                        segments = SectionItem.parseList(jComponent.getJSONArray("segments"));

                    }

                    background = jComponent.isNull("background") ? null : jComponent.getString("background");
                    alpha = jComponent.isNull("alpha") ? 0 : jComponent.getInt("alpha");
                    listCount = jComponent.isNull("list_count") ? 0 : jComponent.getInt("list_count");
                    // As in cases 0 and 5, a missing size becomes 1.
                    size = jComponent.isNull("size") ? 1 : jComponent.getInt("size");
                    theme = jComponent.isNull("theme") ? 0 : jComponent.getInt("theme");
                    break;

            }
        } catch (JSONException e) {
            // Printing and returning keeps the partly built component. Callers cannot tell it from
            // a complete one except by checking which fields are still default.
            e.printStackTrace();
        }

    }

}
