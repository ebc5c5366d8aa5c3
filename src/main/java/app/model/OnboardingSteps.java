/*
 * Copies twelve onboarding step values from one JSON object into string fields, covering
 * verification, package, layout and app steps. A key that is absent or JSON null gives a null
 * field. The reads run in declaration order inside one try, so a value that getString rejects
 * stops the rest. For example, a failure on step_package_bronze leaves packageBronze and the eight
 * fields after it null.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingSteps {
    public String verifyEmail;
    public String verifyPhone;
    public String verifyIdentity;
    public String packageBronze;
    public String packagePlatinum;
    public String layoutChangeLayout;
    public String layoutAddMenu;
    public String layoutChangeColor;
    public String appPreview;
    public String appGenerate;
    public String appDownload;
    public String appPlaystore;

    /**
     * Step values are kept exactly as getString returns them. No conversion to flags, numbers or
     * booleans is done, so callers compare the strings themselves.
     */
    public OnboardingSteps(JSONObject JObject) {
        try {
            verifyEmail = !JObject.isNull("step_verification_email") ? JObject.getString("step_verification_email") : null;
            verifyPhone = !JObject.isNull("step_verification_phone") ? JObject.getString("step_verification_phone") : null;
            verifyIdentity = !JObject.isNull("step_verification_identity") ? JObject.getString("step_verification_identity") : null;
            packageBronze = !JObject.isNull("step_package_bronze") ? JObject.getString("step_package_bronze") : null;
            packagePlatinum = !JObject.isNull("step_package_platinum") ? JObject.getString("step_package_platinum") : null;
            layoutChangeLayout = !JObject.isNull("step_layout_change_layout") ? JObject.getString("step_layout_change_layout") : null;
            layoutAddMenu = !JObject.isNull("step_layout_add_menu") ? JObject.getString("step_layout_add_menu") : null;
            layoutChangeColor = !JObject.isNull("step_layout_change_color") ? JObject.getString("step_layout_change_color") : null;
            appPreview = !JObject.isNull("step_app_preview") ? JObject.getString("step_app_preview") : null;
            appGenerate = !JObject.isNull("step_app_generate") ? JObject.getString("step_app_generate") : null;
            appDownload = !JObject.isNull("step_app_download") ? JObject.getString("step_app_download") : null;
            appPlaystore = !JObject.isNull("step_app_playstore") ? JObject.getString("step_app_playstore") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
