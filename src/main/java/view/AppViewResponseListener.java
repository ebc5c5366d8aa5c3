/*
 * Builds the app-view screen from the server's JSON reply. When error is false and the app object
 * is non-null, it marks the activity result OK, stores the parsed configuration on the activity,
 * applies colors and settings through AppViewStyler and saves the widget templates. It then sets
 * the layout, configures the toolbar, installs AppViewFragment and rebuilds the options menu.
 * Error replies show error_msg and unreadable JSON shows a generic server error; in both cases the
 * current layout is left untouched.
 */
package view;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.billing.AppConfig;
import app.model.AppConfigModel;
import app.util.ColorPalette;
import app.util2.AppUtils;
import app.view.fragment.AppViewFragment;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import styling.AppViewStyler;

public class AppViewResponseListener implements Response.Listener {

    public final AppViewAct activity;

    public AppViewResponseListener(AppViewAct activity) {
        this.activity = activity;
    }

    /* Api Request Listeners */

    @Override
    public void onResponse(Object response) {
        String itemString = (String) response;
        int DEFAULT_CODE = AppViewAct.DEFAULT_CODE;
        String logs = String.format("[%s][%s] %s", "view_app", "RESPONSE", itemString);

        try {
            JSONObject data = new JSONObject(itemString);
            // A missing error key throws JSONException and ends in the server-error toast.
            boolean error = data.getBoolean("error");

            if(!error) {
                // With error false but app null nothing happens: no result is set and the layout
                // stays as it was.
                if(!data.isNull("app")) {
                    // RESULT_OK is set as soon as a usable app object arrives, before any styling.
                    activity.setResult(Activity.RESULT_OK);
                    // The same app object feeds two parsers: appState drives the layout and
                    // toolbar below, while config only feeds the styler calls.
                    activity.appState = new AppConfigModel(data.getJSONObject("app"), 7);
                    AppConfig config = new AppConfig(data.getJSONObject("app"), 7);
                    AppViewStyler styler = new AppViewStyler(activity);
                    styler.applyColors(config.header, config.colorCustom, config.colorCustomFlag, config.premiumFlag, config.colorFont, config.colorIcon);
                    styler.applySettings(
                            config.silverFlag,
                            config.goldFlag,
                            config.platinumFlag,
                            config.whiteLabelFlag,
                            config.urlPrivacy,
                            config.urlTerm,
                            config.urlForgotPassword,
                            config.driverHideMainFlag,
                            config.partnerHideMainFlag,
                            config.loginContactFlag,
                            config.loginContactNumber,
                            config.allowSendFile,
                            config.hideAccountShopping,
                            config.hideAccountDiscussion,
                            config.partnerAllFlag,
                            config.showPartnerMessage,
                            config.interfaceLoginType,
                            config.passwordResetType,
                            config.textDriver,
                            config.textDriverModel,
                            config.textDriverLicensePlate,
                            config.orderNoLabel,
                            config.driverWaitingFlag,
                            config.useQuantity,
                            config.balanceFlag,
                            config.orderFeeTopup,
                            config.orderFeeWithdraw,
                            config.balanceWithdrawNote
                    );
                    activity.session.editor.putStringSet("widget_template", activity.appState.widgetTemplates);
                    activity.session.editor.commit();

                    // setContentView has to come first because the findViewById calls below look
                    // up views in the layout chosen here; a layout value of 2 picks the drawer
                    // variant.
                    if(activity.appState.layout == 2) {
                        activity.setContentView(R.layout.activity_app_view_drawer);
                    } else {
                        activity.setContentView(R.layout.act_app_view);
                    }

                    activity.toolbar = activity.findViewById(R.id.toolbar);
                    activity.toolbarTitle = activity.findViewById(R.id.toolbar_title);
                    activity.searchView = activity.findViewById(R.id.toolbar_search);
                    activity.logoView = activity.findViewById(R.id.header_logo);

                    // searchBox 3 hides the whole toolbar only for premium apps; a non-premium app
                    // with 3 matches neither 2 nor 1 and falls through to the plain title branch.
                    if(activity.appState.searchBox == 3 && activity.appState.premiumFlag) {
                        activity.toolbar.setVisibility(View.GONE);
                    } else {
                        if(activity.appState.searchBox == 2) {
                            activity.toolbarTitle.setVisibility(View.GONE);
                            activity.searchView.setVisibility(View.GONE);
                            activity.logoView.setVisibility(View.VISIBLE);

                            // The logo is the headerLogo name appended to the app-image base path.
                            String imageUrl = "https://www.appbuilder.example/api/appimage/" + activity.appState.headerLogo;
                            Glide.with(activity)
                                    .load(imageUrl)
                                    .apply(AppUtils.createPlaceholderOptions())
                                    .into(activity.logoView);
                        } else if (activity.appState.searchBox == 1) {
                            activity.toolbarTitle.setVisibility(View.GONE);
                            activity.searchView.setVisibility(View.VISIBLE);
                            activity.logoView.setVisibility(View.GONE);

                            SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                            activity.searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
                            // Made non-focusable and cleared of focus so the search field doesn't
                            // take focus when the screen opens; turning off iconified-by-default
                            // shows the full box instead of a search icon.
                            activity.searchView.setFocusable(false);
                            activity.searchView.setIconifiedByDefault(false);
                            activity.searchView.setQueryHint(activity.appState.searchHint);
                            activity.searchView.clearFocus();
                        } else {
                            activity.toolbarTitle.setText(activity.appState.name);
                            activity.toolbarTitle.setVisibility(View.VISIBLE);
                            activity.logoView.setVisibility(View.GONE);

                            // Only premium apps with a colorFont other than -1 recolor the title;
                            // otherwise it keeps its current text color.
                            if(activity.appState.premiumFlag && activity.appState.colorFont != -1) {
                                activity.toolbarTitle.setTextColor(activity.appState.colorFont);
                            }

                            activity.searchView.setVisibility(View.GONE);
                        }
                    }

                    // Once the toolbar is the action bar, its built-in title is cleared because
                    // the name is shown in toolbarTitle instead.
                    activity.setSupportActionBar(activity.toolbar);
                    if(activity.getSupportActionBar() != null) {
                        activity.setTitle(null);
                    }

                    // colorCustomFlag 1 uses the custom color int directly; otherwise header is an
                    // index into ColorPalette.all() and must be in range or this throws.
                    if(activity.appState.colorCustomFlag == 1) {
                        activity.toolbar.setBackgroundColor(activity.appState.colorCustom);
                    } else {
                        activity.toolbar.setBackgroundColor(ContextCompat.getColor(activity, ColorPalette.colorRes(ColorPalette.all()[activity.appState.header])));
                    }

                    AppViewFragment fragment = new AppViewFragment();
                    // Kept on the activity as contentHolder before the transaction, which commit
                    // only schedules rather than runs at once.
                    activity.contentHolder = fragment;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();

                    // Asks the system to rebuild the options menu so it reflects the newly loaded
                    // state.
                    activity.invalidateOptionsMenu();
                }
            } else {
                // On an error reply a missing error_msg also throws and ends in the server-error
                // toast.
                String errorMsg = data.getString("error_msg");
                String logsErr = String.format("[%s][%s] %s", "view_app", "ERROR", errorMsg);
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
