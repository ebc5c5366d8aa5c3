/*
 * Parses an insight report from JSON into one class that serves three shapes, chosen by the type
 * argument. Type 0 reads the summary totals and then builds two child lists, parsing each element
 * of tracking_insight as type 1 (date, views, clicks) and each element of item_clicks as type 2
 * (icon, name, value, count). A summary and its entries are therefore the same class, with only
 * the fields for their own shape filled.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsightReport {
    public String startDate;
    public String endDate;
    public int visitors;
    public int pageViews;
    public int linkClicks;
    public ArrayList<InsightReport> trackingInsights;
    public ArrayList<InsightReport> itemClicks;
    public String date;
    public int views;
    public int clicks;
    public String icon;
    public String name;
    public String value;
    public int count;
    // type 0: report summary, 1: tracking entry, 2: item click entry
    public InsightReport(JSONObject obj, int type){
        // One try covers every branch, so the first getter that throws ends parsing and leaves all
        // later fields at their defaults.
        try {
            if(type == 0){

                startDate = obj.isNull("start_date") ? null : obj.getString("start_date");
                endDate = obj.isNull("end_date") ? null : obj.getString("end_date");
                visitors = obj.isNull("visitors") ? 0 : obj.getInt("visitors");
                pageViews = obj.isNull("page_views") ? 0 : obj.getInt("page_views");
                linkClicks = obj.isNull("link_clicks") ? 0 : obj.getInt("link_clicks");

                // getJSONArray throws when tracking_insight is missing or null; the outer catch
                // then ends the constructor with both trackingInsights and itemClicks left null,
                // because item_clicks is read afterwards.
                JSONArray tracking = obj.getJSONArray("tracking_insight");

                ArrayList<InsightReport> trackingList = new ArrayList<>();
                for(int i=0; i<tracking.length(); i++){
                    // The nested constructor catches its own errors, so this catch only fires when
                    // an element is not an object. Such elements are skipped, so an array of three
                    // with a number in the middle yields a list of two.
                    try {
                        InsightReport insight = new InsightReport(tracking.getJSONObject(i), 1);
                        trackingList.add(insight);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                this.trackingInsights = trackingList;

                // Like tracking_insight, this key must be present. If it is absent,
                // trackingInsights is already set but itemClicks stays null.
                JSONArray items = obj.getJSONArray("item_clicks");
                ArrayList<InsightReport> itemsList = new ArrayList<>();
                for(int i=0; i<items.length(); i++){
                    try {
                        InsightReport insight = new InsightReport(items.getJSONObject(i), 2);
                        itemsList.add(insight);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                this.itemClicks = itemsList;

            } else if(type == 1) {

                date = obj.isNull("date") ? null : obj.getString("date");
                views = obj.isNull("views") ? 0 : obj.getInt("views");
                clicks = obj.isNull("clicks") ? 0 : obj.getInt("clicks");

            } else if(type == 2) {

                String source = obj.isNull("source") ? null : obj.getString("source");
                icon = obj.isNull("icon") ? null : obj.getString("icon");
                name = obj.isNull("name") ? null : obj.getString("name");
                value = obj.isNull("value") ? null : obj.getString("value");
                // A null or missing count becomes 0, so it cannot be told apart from a real zero.
                count = obj.isNull("count") ? 0 : obj.getInt("count");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
