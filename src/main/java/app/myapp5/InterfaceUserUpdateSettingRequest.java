/*
 * Volley string request that carries the account settings save. Headers are built from the
 * fragment's session, and the form body from the fragment's switches and its loaded appSetting, so
 * the views and appSetting must both exist before the request is queued.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

/**
 * PUT body for the account and navigation settings.
 */
public class InterfaceUserUpdateSettingRequest extends StringRequest {

    public final MyAppInterfaceUserSettingFragment fragment;

    public InterfaceUserUpdateSettingRequest(MyAppInterfaceUserSettingFragment fragment, int method, String url, Response.Listener listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        // Volley calls getHeaders when it sends the request, not when the request is built, so the
        // token and language are those current at send time.
        headerMap.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headerMap.put("Accept-Language", fragment.session.getLanguage());

        return headerMap;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<>();

        // The wire values for true and false come from string resources, so changing them there
        // changes every hide_ field below.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        // Switches are inverted here: a checked switch means the item is shown, so it sends
        // flagFalse. This matches populateSwitches, which checks a switch when its stored value is
        // 0.
        String hideLogin = fragment.views.hideLoginSwitch.isChecked()? flagFalse : flagTrue;
        param.put("hide_login", hideLogin);

        // hide_message and show_message_type are resent from appSetting, not read from a switch.
        String hideMessage = String.valueOf(fragment.appSetting.hideMessage);
        param.put("hide_message", hideMessage);

        String interfaceUser = String.valueOf(fragment.appSetting.showMessageType);
        param.put("show_message_type", interfaceUser);

        // Same inversion as hide_login: for example, an unchecked cart switch sends flagTrue,
        // meaning the cart is hidden.
        String hideCart = fragment.views.hideCartSwitch.isChecked()? flagFalse : flagTrue;
        param.put("hide_cart", hideCart);

        String hideNearMe = fragment.views.hideNearMeSwitch.isChecked()? flagFalse : flagTrue;
        param.put("hide_near_me", hideNearMe);

        String hideAccountShopping = fragment.views.hideAccountShoppingSwitch.isChecked()? flagFalse : flagTrue;
        param.put("hide_account_shopping", hideAccountShopping);

        String hideAccountDiscussion = fragment.views.hideAccountDiscussionSwitch.isChecked()? flagFalse : flagTrue;
        param.put("hide_account_discussion", hideAccountDiscussion);
        // Seven keys in all: five from switches and two copied from appSetting.
        return param;
    }
}
