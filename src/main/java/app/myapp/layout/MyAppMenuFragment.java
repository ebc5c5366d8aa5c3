package app.myapp.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Collections;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.session.LayoutDemoFactory;
import app.ui.NewComponentDialog;
import app.util2.AppUtils;
import app.util2.PopupHelper;

/**
 * A {@link Fragment} class that edits a mobile application's layout components.
 */
public class MyAppMenuFragment extends Fragment {
    public static final String TAG = MyAppMenuFragment.class.getSimpleName();
    /**
     * Looks up the fragment's views once. title is the activity's toolbar, not a child of root, so
     * an attached activity is needed here.
     */
    public static class MenuViewHolder {
        public final TextView title, appTitle;
        public final FrameLayout demoLayout;
        public final Button editButton, removeButton, swapButton;
        public final FloatingActionButton addButton;

        public MenuViewHolder(View root, Activity activity) {
            title = activity.findViewById(R.id.toolbar_title);
            demoLayout = root.findViewById(R.id.app_demo_layout);
            editButton = root.findViewById(R.id.edit_component);
            removeButton = root.findViewById(R.id.remove_component);
            swapButton = root.findViewById(R.id.swap_component);
            addButton = root.findViewById(R.id.new_component_fab);
            appTitle = root.findViewById(R.id.app_title);
        }
    }

    public AppConfigModel app;
    public StringRequest request;
    public AppPrefs helper;
    public MenuViewHolder menuViews;
    public NewComponentDialog builder;
    /**
     * Set by refreshDemo. It stays null until app is known, and updateTitle skips while it is
     * null.
     */
    public android.support.v4.media.DemoLayoutController adapter;
    /**
     * Cleared by the first showTutorial call.
     */
    public boolean pendingTutorial;
    /**
     * Reset to 0 whenever the view or the swap state is reset.
     */
    public int selectedIndex;
    public void updateTitle() {
        if (adapter != null) {
            int index = adapter.getSelectedIndex();
            // The title is left unchanged when no component is selected (-1) or the index is past
            // the end of the component list.
            if (app.components != null && index >= 0 && index < app.components.size()) {
                if (menuViews.appTitle != null) {
                    menuViews.appTitle.setText(app.components.get(index).name);
                }
            }
        }
    }
    /**
     * Reload the application layout state and reset the swap button and component selection state.
     */
    public void resetSwapState() {
        // Does nothing until loaded is true. onCreateView sets it back to false.
        if (loaded) {
            // Get the activity.
            if (getActivity() instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity activity = (MyAppLayoutActivity) getActivity();
                // Replaces the local app with the activity's current settings before the demo is
                // rebuilt.
                app = activity.settings;
            }
            // Reset buttons and component selection state.
            selectedIndex = 0;
            menuViews.swapButton
                .setText(getString(R.string.my_app_layout_menu_swap_component));
            // Dismiss the dialog if it is showing.
            if (builder != null && builder.getDialog() != null) {
                if (builder.getDialog().isShowing()) {
                    builder.dismiss();
                }
            }
            // Update the demo layout.
            refreshDemo();
        }
    }

    public Boolean loaded = Boolean.FALSE;
    public MyAppMenuFragment() {
        // Required empty public constructor.
    }

    /**
     * Send a request to reload a component to the server and update the layout.
     */
    public final void reloadComponent(final int position) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // Stored in request so onStop can cancel it. The position travels to the response
            // listener.
            request = new LoadComponentsRequest(
                    this,
                    Request.Method.POST,
                    "https://www.app-builder.example/api/v3/myapp/reload_component.php",
                    new MenuReloadComponentResponseListener(this, position),
                    new MenuReloadComponentErrorListener(this)
            );
            // Attach the request to the request queue.
            AppController.getInstance().addRequest(request, "reload_component");
        } else {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Update the layout demo, usually after changing the app layout settings.
     */
    public final void refreshDemo() {
        // Hide the demo layout temporarily.
        menuViews.demoLayout.setVisibility(View.INVISIBLE);
        // While app is still null, the old adapter is kept and the demo is shown again unchanged.
        if (app != null) {
            // Demo layout based on application layout.
            adapter = LayoutDemoFactory.buildLayout(
                    getContext(),
                    menuViews.demoLayout,
                    app,
                    app.layout,
                    this);
        }
        updateTitle();
        // Show the demo layout again.
        menuViews.demoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Public method that displays the tutorial
     */
    public void showTutorial(boolean bypass) {
        // bypass replays the tutorial even after it has run. Each popup opens from the previous
        // one's dismiss listener, so the steps always appear one at a time and in order. The first
        // popup is raised by 65% of the demo height; for example, 800 px gives an offset of -520.
        if (pendingTutorial || bypass) {
            // Clear the flag so that the tutorial is shown only once.
            pendingTutorial = false;
            // Step 1 - Show basic information popup.
            PopupWindow popup = PopupHelper.showBasicPopup(
                    getActivity(),
                    menuViews.demoLayout,
                    getString(R.string.my_app_layout_popup_menu_title),
                    getString(R.string.my_app_layout_popup_menu_message),
                    Gravity.BOTTOM,
                    -1 * ((int) (menuViews.demoLayout.getHeight() * 0.65))
            );
            // Step 2 - Set the next step in the dismiss listener.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Edit button step, raised by four button heights; for example, 48 px gives -192.
                @Override
                public void onDismiss() {
                    // Step 2 - Show edit button description.
                    PopupWindow popup = PopupHelper.showBasicPopup(
                            getActivity(),
                            menuViews.editButton,
                            getString(R.string.my_app_layout_popup_menu_edit_title),
                            getString(R.string.my_app_layout_popup_menu_edit_message),
                            Gravity.NO_GRAVITY,
                            -4 * menuViews.editButton.getHeight());
                    // Step 3 - Set the next step in the dismiss listener.
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        // Add button step, raised by three button heights; for example, 48 px
                        // gives -144.
                        @Override
                        public void onDismiss() {
                            // Step 3 - Show add button description.
                            PopupWindow popup = PopupHelper.showBasicPopup(
                                    getActivity(),
                                    menuViews.addButton,
                                    getString(R.string.my_app_layout_popup_menu_add_title),
                                    getString(R.string.my_app_layout_popup_menu_add_message),
                                    Gravity.NO_GRAVITY,
                                    -3 * menuViews.addButton.getHeight());
                            // Step 4 - Set the next step to the dismiss listener.
                            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Step 4 - Show a finish popup.
                                    PopupHelper.showBasicPopup(
                                            getActivity(),
                                            menuViews.title,
                                            getString(R.string.my_app_layout_popup_menu_done_title),
                                            getString(R.string.my_app_layout_popup_menu_done_message),
                                            (int) menuViews.removeButton.getX(),
                                            0
                                    );
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Update the layout to interchange application component position.
     * @param firstPosition First component position in components list
     * @param lastPosition Last component position in components list
     */
    public void swapComponent(int firstPosition, int lastPosition) {
        // Needs a connection and a logged-in session. Otherwise only a toast is shown and nothing
        // changes.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (helper.isLoggedIn()) {
                // Get the sequence indices of both components.
                int sequence1 = app.components.get(firstPosition).seq;
                int sequence2 = app.components.get(lastPosition).seq;
                request = new ComponentSwapRequest(
                        this,
                        Request.Method.POST,
                        "https://www.app-builder.example/api/v3/mycomponent/swap_component.php",
                        new SwapComponentResponseListener(this),
                        new SwapComponentErrorListener(this),
                        sequence1,
                        sequence2);
                // Also swap the components in the local state.
                Collections.swap(app.components, firstPosition, lastPosition);
                // The local list is swapped and the swap state reset before the request is queued,
                // without waiting for the server reply.
                resetSwapState();
                AppController.getInstance().addRequest(request, "swap_component");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Open the component editor page for the selected component.
     * @param selectedIndex Selected component index
     */
    public void openComponentEditor(int selectedIndex) {
        // INVALID_POSITION (-1) gets the error toast. Other out-of-range indices fall through
        // silently and open nothing.
        if (selectedIndex != ListView.INVALID_POSITION) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (selectedIndex >= 0 && selectedIndex < app.components.size()) {
                    // Get the selected component.
                    ScreenComponent component = app.components.get(selectedIndex);
                    // Initialize the component editing intent.
                    Intent editIntent = new Intent(getContext(), MyComponentUpdateActivity.class);
                    // The editor is started with request code 105, which onActivityResult handles.
                    editIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                    editIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", app.layout);
                    editIntent
                            .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                    editIntent
                            .putExtra("com.welvevex.buataplikasiandroid.component_type_server", component.category);
                    editIntent
                            .putExtra("com.welvevex.buataplikasiandroid.premium_flag", app.premiumFlag);
                    editIntent
                            .putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid);
                    // Start the component editing activity for a result.
                    startActivityForResult(editIntent, 105);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getContext(), R.string.app_layout_menu_remove_component_error,
                    Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Request codes 104 and 105 trigger a reload. RESULT_OK and any unlisted result, including
     * RESULT_CANCELED, reload with 0. Results 5, 6 and 7 pass 1, 2 and 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check the request code.
        if (requestCode == 104
                || requestCode == 105) {
            // Check the result code.
            if (resultCode == Activity.RESULT_OK) {
                // Reload the components.
                reloadComponent(0);
            } else if (resultCode == 5) {
                reloadComponent(1);
            } else if (resultCode == 6) {
                reloadComponent(2);
            } else if (resultCode == 7) {
                reloadComponent(3);
            } else {
                // Reload for any other result.
                reloadComponent(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set on every creation, so each new fragment instance can show the tutorial once.
        pendingTutorial = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_my_app_layout_menu, container, false);

        // Initialize the views
        menuViews = new MenuViewHolder(root, getActivity());
        // The holder is also stored as the root view's tag.
        root.setTag(menuViews);

        // Initialize other base variables.
        loaded = Boolean.FALSE;
        // Get the activity.
        if (getActivity() instanceof MyAppLayoutActivity) {
            // app is taken from the activity only when it is a MyAppLayoutActivity; otherwise it
            // keeps its previous value.
            MyAppLayoutActivity activity = (MyAppLayoutActivity) getActivity();
            app = activity.settings;
        }
        // Reset currently selected index and button text.
        selectedIndex = 0;
        menuViews.swapButton
                .setText(getString(R.string.my_app_layout_menu_swap_component));

        // Initialize session.
        helper = new AppPrefs(getContext());
        // Initialize the demo view.
        menuViews.demoLayout.setVisibility(View.INVISIBLE);
        // The demo starts invisible; refreshDemo makes it visible again.
        menuViews.demoLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutFitListener(this));

        // Initialize component adding.
        menuViews.addButton.setOnClickListener(new ComponentClickListener(this));

        // Initialize component editing.
        menuViews.editButton.setOnClickListener(new ComponentMenuClickListener(this));

        // Initialize component removal.
        menuViews.removeButton.setOnClickListener(new RemoveComponentClickListener(this));

        // Initialize component swapping.
        menuViews.swapButton.setOnClickListener(new SwapComponentClickListener(this));

        // Initialize the new component dialog.
        builder = new NewComponentDialog();
        // The dialog gets this fragment as its parentFragment before any click can open it.
        builder.targetFragment = this;

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A swap or removal cancelled in onStop before its reply arrived is sent again, as the
        // screen already shows it.
        if (request instanceof ComponentSwapRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            ComponentSwapRequest swap = (ComponentSwapRequest) request;
            request = new ComponentSwapRequest(this, Request.Method.POST, swap.getUrl(),
                    new SwapComponentResponseListener(this), new SwapComponentErrorListener(this),
                    swap.seqFirst, swap.seqSecond);
            AppController.getInstance().addRequest(request, "swap_component");
        } else if (request instanceof HeadersRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            request = new HeadersRequest(this, Request.Method.DELETE, request.getUrl(),
                    new MenuRemoveComponentResponseListener(this), new MenuRemoveComponentErrorListener(this));
            AppController.getInstance().addRequest(request, "remove_component");
        }
    }

    @Override
    public void onStop() {
        // Only the most recent request is held, so earlier ones are not cancelled here.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
