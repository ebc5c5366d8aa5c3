/*
 * Shows a live preview of a web app layout and lets the user open editors for views, colors, menus
 * and components, then sends save, reload, delete and template-change requests through the shared
 * Volley queue. The layout model is read from MyWebLayoutActivity's settings when the view is
 * created and again in refreshLayout. LayoutDemoFactory renders it into the main frame, and the
 * controller it returns is kept in expandablePanel. Each request this class sends is stored in the
 * request field, so onDestroyView cancels only the most recent one. Results from child activities
 * arrive in onActivityResult under request codes 104, 105, 109 and 114, and they trigger component
 * reloads, a template change or a full layout reload.
 */
package app.builder.handlers;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.layout.MyAppLayoutTemplateActivity;
import com.welvevex.buataplikasiandroid.act.mymenu.MyComponentCustomEditorActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.controller.DrawerLayoutController;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.session.LayoutDemoFactory;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class MyWebLayoutPreviewFragment extends Fragment {
    public static final String TAG = MyWebLayoutPreviewFragment.class.getSimpleName();
    /**
     * Holder for the child views, assigned in onCreateView. It is null before then, which is why
     * refreshLayout checks isViewCreated before touching it.
     */
    public LayoutViews views;
    /**
     * Context captured in onAttach and handed to LayoutDemoFactory each time the panel is rebuilt.
     */
    public Context c;
    public AppPrefs session;
    /**
     * Most recent Volley request. Each new save, reload, delete or template request overwrites it,
     * so only the last one queued can be cancelled in onDestroyView.
     */
    public StringRequest request;
    /**
     * Model taken by reference from the hosting activity's settings, so edits such as removing a
     * component change the activity's object too.
     */
    public AppConfigModel layout;
    public ProgressDialog progressDialog;
    public Boolean isViewCreated = false;
    /**
     * Panel mode: 0 is normal and 1 is reorder mode. togglePanel flips it, and it is reset to 0
     * whenever the preview is rebuilt.
     */
    public int expandState;
    /**
     * Controller returned by LayoutDemoFactory.buildLayout. A new one replaces it on every
     * rebuild, and togglePanel calls it, so a panel must have been built before toggling.
     */
    public android.support.v4.media.DemoLayoutController expandablePanel;
    public Boolean isLoading = false;

    public MyWebLayoutPreviewFragment() {
        // Without this, onCreateOptionsMenu is never invoked and the save item would not appear.
        setHasOptionsMenu(true);
    }

    /**
     * Looks up each child view once per inflated layout, so handlers use the cached fields instead
     * of repeated findViewById calls.
     */
    public static class LayoutViews {
        public final FrameLayout mainLayout;
        public final LinearLayout editViewLayout;
        public final LinearLayout editColorLayout;
        public final LinearLayout menuLayout;
        public final ImageView cancelChangePosition;
        public final CardView navMenuHeader;
        public final CardView editComponent;
        public final ProgressBar loadingView;

        public LayoutViews(@NonNull final View view) {
            mainLayout = view.findViewById(R.id.main_layout);
            editViewLayout = view.findViewById(R.id.edit_view_layout);
            editColorLayout = view.findViewById(R.id.edit_color_layout);
            menuLayout = view.findViewById(R.id.menu_layout);
            cancelChangePosition = view.findViewById(R.id.cancel_change_position);
            navMenuHeader = view.findViewById(R.id.nav_menu_header);
            editComponent = view.findViewById(R.id.edit_component);
            loadingView = view.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init objects
        session = new AppPrefs(getContext());
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        c = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inflated menu supplies the item with id check that onOptionsItemSelected treats as
        // save.
        inflater.inflate(R.menu.save, menu);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_my_web_layout_preview, container, false);
        // The holder is kept both in the views field and as the root view's tag.
        view.setTag(views = new LayoutViews(view));

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it while a template change is running;
        // dismissProgressDialog closes it.
        progressDialog.setCancelable(false);

        // The model is only available when hosted by MyWebLayoutActivity; otherwise layout stays
        // null and no preview panel is built.
        if (getActivity() instanceof MyWebLayoutActivity) {
            layout = ((MyWebLayoutActivity)getActivity()).settings;
        }

        views.navMenuHeader.setOnClickListener(new DrawerToggleClickListener(this));

        // The edit-component card is shown only when the model has a components list, even an
        // empty one.
        if (layout != null && layout.components != null) {
            views.editComponent.setVisibility(View.VISIBLE);
        } else {
            views.editComponent.setVisibility(View.GONE);
        }

        views.editComponent.setOnClickListener(new OpenComponentEditorClickListener(this));

        // hand the current request to the drawer panel
        if (expandablePanel instanceof DrawerLayoutController) {
            ((DrawerLayoutController)expandablePanel).request = request;
        }

        // view is created
        isViewCreated = true;

        // set default panel state
        expandState = 0;

        // The drawer hand-off above runs before this rebuild, so on first creation, when
        // expandablePanel is still null, it does nothing.
        updateExpandablePanel();

        // set edit view listener
        views.editViewLayout.setOnClickListener(new LayoutDialogClickListener(this));

        // set edit color listener
        views.editColorLayout.setOnClickListener(new ColorDialogClickListener(this));

        // set add menu listener
        views.menuLayout.setOnClickListener(new AddMenuDialogClickListener(this));

        // set cancel change position listener
        views.cancelChangePosition.setOnClickListener(new ActionClickListener(this));

        // check need select template
        if (layout != null && layout.emptyComponents) {
            // When layout.emptyComponents is set, the template picker opens straight away; its
            // choice comes back in onActivityResult under code 109.
            final Intent intent = new Intent(getContext(), MyAppLayoutTemplateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", layout.uniqueId);
            startActivityForResult(intent, 109);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Only the save item is handled, and only once a layout is loaded. The item is disabled to
        // block repeated taps and is re-enabled here on the offline and logged-out paths; on the
        // request path it is passed to both listeners.
        if (item.getItemId() == R.id.check && layout != null) {
            item.setEnabled(false);

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) { // we are logged in, proceed with requesting layout update
                    // PUT to the app endpoint with the layout's unique id appended; for example,
                    // uniqueId abc gives .../api/myapp/abc.
                    request = new LayoutStyleRequest(
                        this,
                        Request.Method.PUT,
                        String.format("%s/%s", "https://app.builder.example/api/myapp", layout.uniqueId),
                        new SaveLayoutListener(this, item),
                        new EnableMenuItemErrorListener(this, item)
                    );
                    AppController.getInstance().addRequest(request, "save_my_web_layout");
                } else { // user not login
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else { // there is no internet connection
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        // Always defers to the superclass result, even after handling the save item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending request stops its listeners from running against views that are
        // being destroyed; older requests are no longer referenced here.
        if (request != null) {
            request.cancel();
        }
        // Closes the template-change dialog if it is still showing as the view goes away.
        dismissProgressDialog(this);

        super.onDestroyView();
    }

    // update layout after component modified
    public void refreshLayout() {
        // Before onCreateView the views holder is null, so a refresh arriving early is ignored.
        if (!isViewCreated) {
            return;
        }

        // Re-reads the activity's settings in case it holds a different model than before.
        if (getActivity() instanceof MyWebLayoutActivity) {
            layout = ((MyWebLayoutActivity)getActivity()).settings;
        }

        if (layout != null && layout.components != null) {
            views.editComponent.setVisibility(View.VISIBLE);
        } else {
            views.editComponent.setVisibility(View.GONE);
        }

        // set default panel state
        expandState = 0;
        // The rebuilt panel starts outside reorder mode, so the cancel-reorder button is hidden to
        // match expandState 0.
        views.cancelChangePosition.setVisibility(View.GONE);
        updateExpandablePanel();
    }

    // request the latest component data after a component was added or edited
    public void reloadComponent(final int index) {
        // The index is passed unchanged to ReloadComponentListener. When offline, only a toast is
        // shown and nothing is retried.
        if (AppUtils.isNetworkConnected(getActivity())) {
            // get url and assign unique id and app mode
            final String url = String.format(
                "%s?%s=%s&%s=%s",
                "https://app.builder.example/api/mycomponent", "app_view_uid", layout.viewUid, "app_mode", session.getSwitchMode()
            );

            // fetch latest components
            request = new BearerHeaderOnlyRequest(
                this,
                Request.Method.GET,
                url,
                new ReloadComponentListener(this, index),
                new HideLoadingErrorListener(this)
            );
            // For example, viewUid v1 and switch mode 2 produce the URL
            // .../api/mycomponent?app_view_uid=v1&app_mode=2.
            AppController.getInstance().addRequest(request, "reload_component");
        } else { // there is no internet connection
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    // ask for confirmation and remove the component at the given index
    public void removeComponent(final int index) {
        // Rejects -1 and any index at or past the end; with three components, index 3 shows the
        // error toast.
        if (index == -1 || index >= layout.components.size()) { // invalid index
            Toast.makeText(getContext(), R.string.app_layout_menu_remove_component_error, Toast.LENGTH_SHORT).show();
        } else {
            // Network and login are both checked before the confirmation dialog is shown, so
            // declining costs no request.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // show confirmation dialog
                    final AlertDialog.Builder dialogInputBuilder = new AlertDialog.Builder(getActivity());
                    dialogInputBuilder.setTitle(
                        getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_title)
                    );
                    // The message string is formatted with the component's name, so it must
                    // contain one format placeholder.
                    dialogInputBuilder.setMessage(String.format(
                        getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_message),
                        layout.components.get(index).name
                    ));
                    dialogInputBuilder.setPositiveButton(
                        getActivity().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // The id is read before the list entry is removed, because removal
                                // shifts later components down.
                                final String componentId = layout.components.get(index).uniqueId;
                                request = new BearerHeaderRequest(
                                    MyWebLayoutPreviewFragment.this,
                                    Request.Method.DELETE,
                                    String.format("%s/%s", "https://app.builder.example/api/mycomponent", componentId),
                                    new RemoveComponentListener(MyWebLayoutPreviewFragment.this),
                                    new RemoveComponentErrorListener(MyWebLayoutPreviewFragment.this)
                                );

                                // The component is removed locally and the preview is rebuilt
                                // before the DELETE is queued, so the screen updates without
                                // waiting for the server; RemoveComponentErrorListener receives
                                // any failure.
                                layout.components.remove(index);
                                refreshLayout();

                                AppController.getInstance().addRequest(request, "remove_component");
                            }
                        }
                    ).setNegativeButton(getActivity().getString(R.string.no), null);
                    // create alert dialog
                    final AlertDialog alertDialogInput = dialogInputBuilder.create();
                    // Button colors are applied from the show listener because an AlertDialog's
                    // buttons only exist once it is shown.
                    alertDialogInput.setOnShowListener(new DialogButtonColorListener(alertDialogInput, getContext()));
                    // show it
                    alertDialogInput.show();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else { // there is no internet connection
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void bindExpandablePanel() {
        // Requires a non-null layout, since fontType is read right after the panel is built.
        expandablePanel = LayoutDemoFactory.buildLayout(c, views.mainLayout, layout, 2, this);
        // The navigation header card is visible only when fontType equals 3.
        if (layout.fontType == 3) {
            views.navMenuHeader.setVisibility(View.VISIBLE);
        } else {
            views.navMenuHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Same rebuild as bindExpandablePanel but skipped entirely when no layout is loaded. The
     * fragment itself is passed so the built panel can call back into it.
     */
    public final void updateExpandablePanel() {
        if (layout != null) {
            // create layout of panel
            expandablePanel = LayoutDemoFactory.buildLayout(c, views.mainLayout, layout, 2, this);

            if (layout.fontType == 3) {
                views.navMenuHeader.setVisibility(View.VISIBLE);
            } else {
                views.navMenuHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entering mode 1 shows the cancel button and starts reordering; any other state returns to 0
     * and stops it.
     */
    public void togglePanel() {
        if (expandState == 0) {
            expandState = 1;
            views.cancelChangePosition.setVisibility(View.VISIBLE);
            expandablePanel.startReorderMode();
        } else {
            expandState = 0;
            views.cancelChangePosition.setVisibility(View.GONE);
            expandablePanel.stopReorderMode();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // reload component after create/modification
        if (requestCode == 104 || requestCode == 105) {
            // A successful result for code 104 reloads with index 0. When the chosen type is 7, it
            // chains into the custom editor under code 104 again, so returning from the editor
            // triggers another reload.
            if (resultCode == Activity.RESULT_OK && requestCode == 104) {
                reloadComponent(0);

                if (data != null && data.getExtras().getInt("com.welvevex.buataplikasiandroid.selected_type") == 7) {
                    final Intent editorIntent = new Intent(getActivity(), MyComponentCustomEditorActivity.class);
                    editorIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_view_id"));
                    editorIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_component_id"));
                    editorIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_app_view_id"));
                    editorIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", data.getExtras().getString("com.welvevex.buataplikasiandroid.selected_app_id"));
                    startActivityForResult(editorIntent, 104);
                }
            } else if (resultCode == 5) {
                // Result codes 5, 6 and 7 map to reload indexes 1, 2 and 3; for example, 6 gives
                // reloadComponent(2). Any other result, including a cancelled one or RESULT_OK for
                // code 105, reloads with 0.
                reloadComponent(1);
            } else if (resultCode == 6) {
                reloadComponent(2);
            } else if (resultCode == 7) {
                reloadComponent(3);
            } else {
                reloadComponent(0);
            }
        }

        // A missing intent or a missing extra yields -1, in which case the template choice is
        // ignored.
        if (requestCode == 109) {
            // check callback result
            final int templateSelected = data != null ? data.getIntExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1) : -1;

            if (templateSelected > -1) {
                // The template is stored on the model before the network and login checks, so it
                // stays set even if no request is sent.
                layout.template = templateSelected;

                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) { // we are logged in, proceed with query
                        final int templateId = layout.template;

                        progressDialog.setMessage(getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));

                        // show progress dialog as loading state
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            // The dialog stays up until dismissProgressDialog runs, for example
                            // from onDestroyView.
                            progressDialog.show();
                        }

                        // The chosen template id is passed to the request object; the URL itself
                        // carries no app id.
                        request = new ChangeTemplateRequest(
                            this,
                            Request.Method.PUT,
                            "https://app.builder.example/api/v2/owner/myapp/change-template",
                            new ChangeTemplateListener(this),
                            new ChangeTemplateErrorListener(this),
                            templateId
                        );
                        AppController.getInstance().addRequest(request, "change_template");
                    } else { // user not login
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else { // there is no internet connection
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (requestCode == 114) {
            // A successful result for code 114 asks the hosting activity to reload its layout with
            // argument 0.
            if (resultCode == Activity.RESULT_OK && getActivity() instanceof MyWebLayoutActivity) {
                ((MyWebLayoutActivity)getActivity()).loadLayout(0);
            }
        }
    }

    /**
     * Static so other classes holding the fragment can close the dialog; it does nothing when the
     * dialog is null or not showing.
     */
    public static void dismissProgressDialog(MyWebLayoutPreviewFragment fragment) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
