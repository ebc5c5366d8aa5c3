/*
 * Lets the user page through layout previews, reorder or remove an app's components, reload
 * components, pick a template and save the layout, sending each change as a Volley request queued
 * on AppController. The layout model appLayout comes from the hosting MyAppChooseLayoutActivity's
 * settings. It, the views, the progress dialog and the last request are public fields that the
 * separate listener and request classes read and change through the fragment they hold.
 * refreshPager does nothing until ready is true. Each network action checks connectivity, and
 * edits also check login, before queuing; onStop cancels the last stored request and closes the
 * dialog.
 */
package app.myapp.layout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.model.AppConfigModel;
import app.myapp.ui.ChooseLayoutPagerAdapter;
import app.session.AppPrefs;
import app.types.LayoutTypes;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import app.util2.MapMarkerFactory;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Collections;
import java.util.Locale;

public class ChooseLayoutFragment extends Fragment {
    /**
     * Bar states held in barState: DONE is normal paging, and REORDER means the current page's
     * binding is in reorder mode and the cancel button is shown.
     */
    public static final int BAR_STATE_DONE = 0;
    public static final int BAR_STATE_REORDER = 1;

    /**
     * ready gates refreshPager. When finishing is true, finishIfDone leaves both the dialog and
     * the activity alone.
     */
    public Boolean ready = Boolean.FALSE, finishing = Boolean.FALSE;
    public int barState;
    public Uri imageUri;
    public AppPrefs session;
    public AppConfigModel appLayout;
    public ProgressDialog progressDialog;
    public ChooseLayoutPagerAdapter pagerAdapter;
    /**
     * Holds only the most recently queued request, since every new action overwrites it, so onStop
     * can cancel only that last one.
     */
    public StringRequest request;

    public ViewHolder views;
    /**
     * Captured in onAttach so onCreate can build the AppPrefs session before calling super.
     */
    public Context context;

    /**
     * Static so response listeners holding the fragment can start an upload. It posts the image at
     * fileUri together with logoType, appId and viewId, and also gives logoType to the success
     * listener. The progress dialog must already exist, which onCreateView ensures.
     */
    public static void uploadImage(@NonNull ChooseLayoutFragment fragment,
                                   String viewId,
                                   String appId,
                                   Uri fileUri,
                                   int logoType) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        // Shown only if not already visible, so a dialog left open by an earlier request is reused
        // rather than shown again.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.request = new UploadImageRequest(
                fragment,
                Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/upload_image.php",
                new SaveMyAppImageListener(fragment, logoType),
                new SaveMyAppImageErrorListener(fragment),
                fileUri,
                logoType,
                appId,
                viewId);
        AppController.getInstance().addRequest(fragment.request, "save_my_app_image");
    }

    /**
     * The null check allows a call before onCreateView has created the dialog; onStop relies on
     * this.
     */
    public static void dismissProgress(@NonNull ChooseLayoutFragment fragment) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog and ends the hosting activity with RESULT_OK unless finishing is already
     * set. The activity check covers a response that arrives after the fragment was detached. The
     * dialog is read without a null check, so it must exist.
     */
    public static void finishIfDone(@NonNull ChooseLayoutFragment fragment) {
        if (fragment.progressDialog.isShowing() && !fragment.finishing) {
            fragment.progressDialog.dismiss();
        }
        if (!fragment.finishing && fragment.getActivity() != null) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }

    /**
     * Rebuilds the pager from the activity's current settings. It resets the bar to DONE, hides
     * the cancel button, reattaches the adapter so pages are bound again, moves to the page of the
     * saved layout and refreshes the arrows. The pager stays invisible while the adapter and page
     * are reset.
     */
    public void refreshPager() {
        if (ready) {
            if (getActivity() instanceof MyAppChooseLayoutActivity) {
                appLayout = ((MyAppChooseLayoutActivity) getActivity())
                        .settings;
            }
            barState = BAR_STATE_DONE;
            views.cancelButton.setVisibility(View.GONE);
            views.demoPager.setVisibility(View.INVISIBLE);
            views.demoPager.setAdapter(pagerAdapter);
            // appLayout.layout indexes the layout code array, and indexOfLayout turns that code
            // into a page position; a layout value outside the code array throws here.
            views.demoPager.setCurrentItem(MapMarkerFactory
                    .indexOfLayout(MapMarkerFactory.getLayoutCodes()[appLayout.layout]));
            views.demoPager.setVisibility(View.VISIBLE);
            updateArrows();
        }
    }

    /**
     * Queues a reload of the app's components and passes position on to the response listener.
     * When offline it only shows a toast.
     */
    public void reloadComponent(int position) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            request = new ComponentReloadRequest(
                    this,
                    Request.Method.POST,
                    "https://www.appmaker.example/api/v3/myapp/reload_component.php",
                    new ReloadComponentsResponseListener(this, position),
                    new ReloadComponentsErrorListener(this));
            AppController.getInstance().addRequest(request, "reload_component");
        } else {
            Toast.makeText(getActivity(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks before deleting the component at componentIndex. An index of -1, or one at or past the
     * list size, gets an error toast. Then network and login are checked, each failing with its
     * own toast, before the yes/no dialog is built with the component's name.
     */
    public void confirmRemoveComponent(final int componentIndex) {
        if (componentIndex != -1 && componentIndex < appLayout.components.size()) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(
                            getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_title));
                    builder.setMessage(
                            String.format(
                                    getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_message),
                                    appLayout
                                            .components
                                            .get(componentIndex)
                                            .name));
                    builder.setPositiveButton(
                            getActivity().getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The id is read before the list entry is removed, because
                                    // removal shifts later entries down.
                                    String id = appLayout.components
                                            .get(componentIndex)
                                            .uniqueId;
                                    request = new AuthorizedHeadersRequest(
                                            ChooseLayoutFragment.this,
                                            Request.Method.DELETE,
                                            String.format("%s/%s",
                                                    "https://app.appmaker.example/api/mycomponent",
                                                    id),
                                            new RemoveComponentListener(ChooseLayoutFragment.this),
                                            new RemoveComponentErrorListener(
                                                    ChooseLayoutFragment.this));
                                    // The entry leaves the local list and the pager is redrawn
                                    // before the DELETE is queued, so the screen changes without
                                    // waiting for the server.
                                    appLayout.components.remove(componentIndex);
                                    refreshPager();
                                    AppController.getInstance()
                                            .addRequest(request, "remove_component");
                                }
                            });
                    // A null listener makes No just close the dialog.
                    builder.setNegativeButton(getActivity().getString(R.string.no), null);
                    AlertDialog alert = builder.create();
                    // Button colours are set from the show listener because an AlertDialog's
                    // buttons exist only once it is shown.
                    alert.setOnShowListener(new DialogButtonColorListener(alert, getContext()));
                    alert.show();
                } else {
                    Toast.makeText(getContext(),
                            R.string.not_login_error,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getContext(),
                    R.string.app_layout_menu_remove_component_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * The start arrow shows unless the first page is current. The end arrow shows while a page
     * follows, judged against the number of LayoutTypes: with five types and page 4 current, 4 + 1
     * < 5 fails and the end arrow hides. INVISIBLE keeps the arrows' space in the layout. Nothing
     * changes while appLayout is null.
     */
    public final void updateArrows() {
        if (appLayout != null) {
            if (views.demoPager.getCurrentItem() > 0) {
                views.startArrow.setVisibility(View.VISIBLE);
            } else {
                views.startArrow.setVisibility(View.INVISIBLE);
            }

            if (views.demoPager.getCurrentItem() + 1 < LayoutTypes.values().length) {
                views.endArrow.setVisibility(View.VISIBLE);
            } else {
                views.endArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Swaps two components. Both seq values are read before the local swap and sent to the server,
     * and the list is swapped and the pager redrawn before the request is queued. Both positions
     * must be valid list indexes or get throws.
     */
    public void swapComponent(int posIndex1, int posIndex2) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                int componentId1 = appLayout.components.get(posIndex1).seq,
                        componentId2 = appLayout.components.get(posIndex2).seq;
                request = new ParamsRequest(
                        this,
                        Request.Method.POST,
                        "https://www.appmaker.example/api/v3/mycomponent/swap_component.php",
                        new ChooseLayoutSwapComponentResponseListener(this),
                        new ChooseLayoutSwapComponentErrorListener(this),
                        componentId1,
                        componentId2);
                Collections.swap(appLayout.components, posIndex1, posIndex2);
                refreshPager();
                AppController.getInstance().addRequest(request, "swap_component");
            } else {
                Toast.makeText(getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Handles results from activities started with request codes 104, 105 and 109.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 104 or 105, RESULT_OK with 104 reloads with position 0. Result code 5, 6 or 7
        // reloads with 1, 2 or 3, and anything else, including RESULT_OK with 105, reloads with 0.
        if (requestCode == 104 ||
                requestCode == 105) {
            if (resultCode == Activity.RESULT_OK
                    && requestCode == 104) {
                reloadComponent(0);
            } else if (resultCode == 5) {
                reloadComponent(1);
            } else if (resultCode == 6) {
                reloadComponent(2);
            } else if (resultCode == 7) {
                reloadComponent(3);
            } else {
                reloadComponent(0);
            }
        }

        // Request code 109 returns a chosen template id in an extra; missing data or a missing
        // extra leaves -1, which is ignored.
        if (requestCode == 109) {
            int templateId = -1;
            if (data != null) {
                templateId = data.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1);
            }
            if (templateId > -1) {
                // The template is stored locally before the network and login checks, so it stays
                // changed even when no request is sent.
                appLayout.template = templateId;
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        int template = appLayout.template;
                        progressDialog.setMessage(
                                getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        // Sends the template as a PUT while the dialog shows the change-template
                        // message.
                        request = new ChangeTemplateRequest(
                                this,
                                Request.Method.PUT,
                                "https://app.appmaker.example/api/v2/owner/myapp/change-template",
                                new ChangeTemplateResponseListener(this),
                                new ChangeTemplateErrorListener(this),
                                template);
                        AppController.getInstance().addRequest(
                                request,
                                "change_template");
                    } else {
                        Toast.makeText(getContext(),
                                R.string.not_login_error,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(getContext(),
                            R.string.no_connection_error,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    public void onAttach(@SuppressWarnings("NullableProblems") Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach has already stored context, so the session can be built here.
        session = new AppPrefs(context);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@SuppressWarnings("NullableProblems") LayoutInflater inflater,
                             @SuppressWarnings("NullableProblems") ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_choose_layout, container, false);
        // The ViewHolder is kept both as the root view's tag and in views for the listener
        // classes.
        view.setTag(views = new ViewHolder(view, getActivity()));
        views.toolbarTitle.setText(getString(R.string.fragment_my_app_choose_layout_toolbar_title));

        // Init new progress
        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so the user cannot dismiss it while a request is running.
        progressDialog.setCancelable(false);

        if (getActivity() instanceof MyAppChooseLayoutActivity) {
            appLayout = ((MyAppChooseLayoutActivity) getActivity())
                    .settings;
        }
        barState = BAR_STATE_DONE;
        // The pager size listener, label, icon, arrows and save button are wired only when a
        // layout model exists; the cancel button is wired in every case.
        if (appLayout != null) {
            views.demoPager.getViewTreeObserver().addOnGlobalLayoutListener(
                    new MyAppLayoutSizeListener(this));
            // The label and icon use the LayoutTypes entry at the saved layout's page position,
            // found through the same code lookup as refreshPager.
            views.chooseLabel.setText(String.format(Locale.getDefault(),
                    getString(R.string.fragment_my_app_choose_layout_button_label),
                    getString(
                            LayoutTypes.getTitleRes(LayoutTypes.values()[MapMarkerFactory
                                    .indexOfLayout(MapMarkerFactory.getLayoutCodes()[appLayout.layout])])))
            );
            views.chooseIcon.setImageResource(
                    LayoutTypes.getIconRes(LayoutTypes.values()[MapMarkerFactory
                            .indexOfLayout(MapMarkerFactory.getLayoutCodes()[appLayout.layout])]));

            views.demoPager.addOnPageChangeListener(new LayoutPageChangeListener(this));
            views.startArrow.setOnClickListener(new ChooseLayoutPreviousPageClickListener(this));
            views.endArrow.setOnClickListener(new ChooseLayoutNextPageClickListener(this));
            updateArrows();
            views.chooseButton.setOnClickListener(new SaveLayoutClickListener(this));
        }
        views.cancelButton.setOnClickListener(new ToggleBarClickListener(this));

        // An app with no components opens the template picker at once with the app's id, and its
        // answer comes back to onActivityResult as request code 109.
        if (appLayout != null && appLayout.emptyComponents) {
            Intent intent = new Intent(getContext(), MyAppLayoutTemplateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appLayout.uniqueId);
            startActivityForResult(intent, 109);
        }

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering the last request's response to a stopped
        // fragment, and then the dialog is closed.
        if (request != null) request.cancel();
        dismissProgress(this);
        super.onStop();
    }

    /**
     * Flips between DONE and REORDER and switches reorder mode on the binding for the current
     * page. pageBindings is indexed by pager position, so pagerAdapter must be set and that slot
     * filled.
     */
    public void toggleBar() {
        if (barState == ChooseLayoutFragment.BAR_STATE_DONE) {
            barState = ChooseLayoutFragment.BAR_STATE_REORDER;
            pagerAdapter.pageBindings[views.demoPager.getCurrentItem()]
                    .startReorderMode();
            views.cancelButton.setVisibility(View.VISIBLE);
        } else {
            barState = ChooseLayoutFragment.BAR_STATE_DONE;
            pagerAdapter.pageBindings[views.demoPager.getCurrentItem()]
                    .stopReorderMode();
            views.cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the fragment's views once. The toolbar title comes from the activity's layout, so
     * the activity's content view must be set before onCreateView.
     */
    public static class ViewHolder {

        // Toolbar views
        public final TextView toolbarTitle;

        public final ViewPager demoPager;
        public final CardView chooseButton;
        public final ImageView startArrow, endArrow, cancelButton, chooseIcon;
        public final TextView chooseLabel;

        public ViewHolder(View view, @NonNull Activity activity) {
            // Initiate toolbar views
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            demoPager = view.findViewById(R.id.app_demo_pager);
            chooseButton = view.findViewById(R.id.choose_layout_button);
            startArrow = view.findViewById(R.id.choose_arrow_start);
            endArrow = view.findViewById(R.id.choose_arrow_end);
            cancelButton = view.findViewById(R.id.cancel_change_position);
            chooseLabel = view.findViewById(R.id.choose_layout_label);
            chooseIcon = view.findViewById(R.id.choose_layout_icon);
        }
    }
}
