/*
 * Parses one JSON section object, with the integer type selecting which keys are read, and
 * provides two static helpers that turn a JSON array into a list of sections. Only category is
 * kept on the object; the other keys, and the lists built from nested arrays, go into locals that
 * go out of scope. A missing required key therefore only ends parsing early. The constructor
 * catches its own JSONException, so a bad section still yields an object, with category 0 when the
 * failure comes before category is read. AppConfig calls parseSectionsType0 for its type 3 and
 * parseSectionsType5 for its type 7.
 */
package app.billing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.OptionItem;
import app.model.MapPlace;

public class ViewSection {
    /**
     * Types 0 and 5 set category. Types 1 to 4 and 6 leave it at 0, and so does any other type,
     * which matches no branch.
     */
    public ViewSection(JSONObject jsonObject, int type) {
        try {
            if (type == 0) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // seq and category are required in type 0. category is read after seq, so a
                // missing seq leaves category at 0.
                int seq = jsonObject.getInt("seq");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                String attr2 = jsonObject.isNull("attr2") ? null : jsonObject.getString("attr2");
                this.category = jsonObject.getInt("category");

                // Product List
                if (this.category == 1) {
                    // With category 1 the list key is required, and each element becomes
                    // ProductItem(..., 9); an element that is not a JSON object is reported and
                    // skipped.
                    JSONArray listProduct = jsonObject.getJSONArray("list");
                    ArrayList<ProductItem> productArray = new ArrayList<>();
                    for (int j = 0; j < listProduct.length(); j++) {
                        try {
                            ProductItem product = new ProductItem(listProduct.getJSONObject(j), 9);
                            productArray.add(product);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Button Group
                else if (this.category == 4) {
                    // With category 4 the cta array is required and passed to
                    // OptionItem.parseList; categories other than 1 and 4 read no nested array.
                    JSONArray ctaList = jsonObject.getJSONArray("cta");
                    OptionItem.parseList(ctaList);
                }
                // background and alpha are read after the category-specific arrays, so a missing
                // list or cta skips them. alpha falls back to 0xFF, which is 255.
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");
            }
            else if (type == 1) {
                // Types 1 to 3 read only guarded keys, so a missing key cannot end them; they
                // differ only in that type 3 also reads attr2.
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");
            }
            else if (type == 2) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");
            }
            else if (type == 3) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                String attr2 = jsonObject.isNull("attr2") ? null : jsonObject.getString("attr2");
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");
            }
            else if (type == 4) {
                String unique_id = jsonObject.isNull("unique_id") ? null : jsonObject.getString("unique_id");
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                // Type 4 requires list whatever the category, and builds each element as
                // ProductItem(..., 1), skipping elements that are not objects.
                JSONArray listProduct = jsonObject.getJSONArray("list");
                ArrayList<ProductItem> aryList = new ArrayList<>();
                for (int j = 0; j < listProduct.length(); j++) {
                    try {
                        ProductItem product = new ProductItem(listProduct.getJSONObject(j), 1);
                        aryList.add(product);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");
            }
            else if (type == 5) {
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
                String icon = jsonObject.isNull("icon") ? null : jsonObject.getString("icon");
                // Type 5 requires seq and category, and reads numPage and currentPage only when
                // present.
                int seq = jsonObject.getInt("seq");
                String attr1 = jsonObject.isNull("attr1") ? null : jsonObject.getString("attr1");
                String attr2 = jsonObject.isNull("attr2") ? null : jsonObject.getString("attr2");
                String attr3 = jsonObject.isNull("attr3") ? null : jsonObject.getString("attr3");
                String attr4 = jsonObject.isNull("attr4") ? null : jsonObject.getString("attr4");
                this.category = jsonObject.getInt("category");
                if (!jsonObject.isNull("numPage")) {
                    int numPage = jsonObject.getInt("numPage");
                }
                if (!jsonObject.isNull("currentPage")) {
                    int currentPage = jsonObject.getInt("currentPage");
                }

                // Product List
                if (category == 1) {
                    // Category 1 here uses ProductItem(..., 12) on a required list, with the same
                    // per-element skip as type 0.
                    JSONArray listProduct = jsonObject.getJSONArray("list");
                    ArrayList<ProductItem> productArray = new ArrayList<>();
                    for (int j = 0; j < listProduct.length(); j++) {
                        try {
                            ProductItem product = new ProductItem(listProduct.getJSONObject(j), 12);
                            productArray.add(product);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // kategori Maps
                else if (category == 2) {
                    // Unlike the list and cta keys, maps is optional: when it is absent or null,
                    // no MapPlace is built and parsing carries on to background.
                    if (!jsonObject.isNull("maps")) {
                        JSONArray maps = jsonObject.getJSONArray("maps");
                        ArrayList<MapPlace> mapsArray = new ArrayList<>();
                        for (int j = 0; j < maps.length(); j++) {
                            try {
                                MapPlace str = new MapPlace(maps.getJSONObject(j), 0);
                                mapsArray.add(str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Button Group
                else if (category == 4) {
                    JSONArray ctaList = jsonObject.getJSONArray("cta");
                    OptionItem.parseList(ctaList);
                }
                String background = jsonObject.isNull("background") ? null : jsonObject.getString("background");
                int alpha = jsonObject.isNull("alpha") ? 0xFF : jsonObject.getInt("alpha");

                int listCount = jsonObject.isNull("list_count") ? 0 : jsonObject.getInt("list_count");
                // size falls back to 1 rather than 0, is_loaded to false, and list_count to 0.
                int size = jsonObject.isNull("size") ? 1 : jsonObject.getInt("size");
                boolean isLoaded = jsonObject.isNull("is_loaded") ? false : jsonObject.getBoolean("is_loaded");

            }
            else if (type == 6) {
                // Type 6 reads two guarded strings and cannot fail on a missing key.
                String view_uid = jsonObject.isNull("view_uid") ? null : jsonObject.getString("view_uid");
                String name = jsonObject.isNull("name") ? null : jsonObject.getString("name");
            }
        } catch (JSONException e) {
            // A section never throws a JSONException out of the constructor; category keeps
            // whatever it was given before the failure, or else 0.
            e.printStackTrace();
        }
    }

    /**
     * The only state of a section: 0 for types other than 0 and 5, or when parsing failed before
     * category was read.
     */
    public int category;

    /**
     * Builds one type 5 section per array element, in array order; AppConfig type 7 passes its
     * components array here.
     */
    public static ArrayList<ViewSection> parseSectionsType5(JSONArray sections) {
        // An empty array returns an empty list; a null array throws a NullPointerException from
        // length().
        ArrayList<ViewSection> sectionArray = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            // This catch only sees getJSONObject failures, such as a number in the array, because
            // the ViewSection constructor handles its own errors. Such an element is left out, so
            // [{...}, 3] yields one section.
            try {
                sectionArray.add(new ViewSection(sections.getJSONObject(i), 5));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sectionArray;
    }

    /**
     * Same as parseSectionsType5 but with type 0; AppConfig type 3 passes its components array
     * here.
     */
    public static ArrayList<ViewSection> parseSectionsType0(JSONArray sections) {
        ArrayList<ViewSection> sectionArray = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            try {
                sectionArray.add(new ViewSection(sections.getJSONObject(i), 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sectionArray;
    }
}
