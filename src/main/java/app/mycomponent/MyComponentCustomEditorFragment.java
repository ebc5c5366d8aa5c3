/*
 * Fragment that edits the ordered list of segments belonging to one component. onCreateView reads
 * the app and component ids from the host activity's intent and then starts two GETs, one for the
 * segment list and one for the component detail, whose results go to separate listener classes.
 * showSegments rebuilds the list UI from segmentData. Rows can be dragged up or down, and each
 * finished drag sends the whole order with a PUT. All three requests go through the single request
 * field, so onStop cancels whichever was created last, and onStart asks for the component again if
 * that cancellation left it unloaded.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter2.CustomEditorSegmentAdapter;
import app.model.ScreenComponent;
import app.model.SectionItem;
import app.session.AppPrefs;
import app.ui.SegmentDialog;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;

public class MyComponentCustomEditorFragment extends Fragment {

    public Views views;
    public AppPrefs session;
    /**
     * Holds the most recent request from loadSegments, loadComponent or sendSegmentOrder; each of
     * them overwrites it, and onStart and onStop read it.
     */
    public StringRequest request;
    /**
     * Set in onAttach; unlike getContext, this field keeps its last value after the fragment
     * detaches.
     */
    public Context context;
    public String appViewId, componentViewId, appId, componentId;
    /**
     * Null until the component has loaded; onStart takes null as the sign that the component never
     * arrived.
     */
    public ScreenComponent componentDetail;
    /**
     * Must be non-null before showSegments or any drag runs, because both dereference it; the drag
     * callback swaps entries of its segments list in place.
     */
    public SectionItem segmentData;
    public CustomEditorSegmentAdapter segmentAdapter;
    public SegmentDialog segmentHelper;

    /**
     * Registering the options menu here is what makes onCreateOptionsMenu add the save item.
     */
    public MyComponentCustomEditorFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * Rebuilds the list screen from segmentData each time it is called. It toggles the activation
     * banner and the empty placeholder, wires the set and add buttons, and installs a new adapter
     * and a vertical layout manager over the segments list. It is static and takes the fragment
     * explicitly, so every view access goes through fragment.views, which onCreateView must
     * already have created.
     */
    public static void showSegments(MyComponentCustomEditorFragment fragment) {
        // A non-zero flag hides the activation banner: flag 1 gives GONE and flag 0 gives VISIBLE.
        if (fragment.segmentData.pluginSegmentFlag != 0) {
            fragment.views.activateLayout.setVisibility(View.GONE);
        } else {
            fragment.views.activateLayout.setVisibility(View.VISIBLE);
        }
        fragment.views.activateLayout.setOnClickListener(new CheckoutPluginClickListener(fragment));

        // An empty list shows the placeholder and hides the RecyclerView; any other size does the
        // reverse.
        if (fragment.segmentData.segments.size() > 0) {
            fragment.views.noListLayout.setVisibility(View.GONE);
            fragment.views.segmentList.setVisibility(View.VISIBLE);
        } else {
            fragment.views.noListLayout.setVisibility(View.VISIBLE);
            fragment.views.segmentList.setVisibility(View.GONE);
        }

        fragment.views.setButton.setOnClickListener(new SetSegmentClickListener(fragment));
        fragment.views.addButton.setOnClickListener(new SegmentCategoryClickListener(fragment));

        FragmentActivity activity = fragment.getActivity();
        ArrayList<SectionItem> segments = fragment.segmentData.segments;
        // Kept in segmentAdapter because the drag callback reads segmentAdapter.context for the
        // row colors.
        CustomEditorSegmentAdapter adapter = fragment.segmentAdapter = new CustomEditorSegmentAdapter(activity, segments);
        fragment.views.segmentList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment.views.segmentList.setLayoutManager(manager);

        // Enable drag and drop reordering of the segments
        new ItemTouchHelper(fragment.touchCallback).attachToRecyclerView(fragment.views.segmentList);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Looks up the views once per created view. The toolbar title lives in the activity layout and
     * the rest in this fragment's inflated layout, so both roots are needed.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final FrameLayout segmentNameLayout;
        public final TextView componentName;
        public final RelativeLayout activateLayout;
        public final LinearLayout noListLayout;
        public final LinearLayout addButton;
        public final RecyclerView segmentList;
        public final LinearLayout setButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            segmentNameLayout = view.findViewById(R.id.segment_edit_name_layout);
            componentName = view.findViewById(R.id.component_name);
            activateLayout = view.findViewById(R.id.segment_activate_layout);
            noListLayout = view.findViewById(R.id.segment_no_list);
            addButton = view.findViewById(R.id.segment_add_button);
            segmentList = view.findViewById(R.id.segment_list);
            setButton = view.findViewById(R.id.segment_set_button);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_component_custom_editor, container, false);
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        // The ids come from the host activity's intent, not from fragment arguments. A missing
        // extra stays null, and String.format then writes "null" into the request URLs.
        Intent intent = getActivity().getIntent();
        componentViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_view_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // The session must exist before loadSegments and loadComponent below, because both check
        // isLoggedIn.
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.my_component_custom_toolbar_title));

        views.segmentNameLayout.setOnClickListener(new CustomEditorEditComponentClickListener(this));

        // Both loads assign request, so after this pair the field holds the component request, and
        // that is the one onStop would cancel.
        loadSegments();

        loadComponent();

        return rootView;
    }

    /**
     * Reloads after a launched screen returns RESULT_OK: code 688 refreshes the segment list and
     * code 690 the component detail. Cancelled results and any other code change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 688) {
            if (resultCode == Activity.RESULT_OK) {
                loadSegments();
            }
        } else if (requestCode == 690) {
            if (resultCode == Activity.RESULT_OK) {
                loadComponent();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    /**
     * The save item only reports RESULT_OK and closes the host activity; no request is sent here,
     * since the segment order has already gone out after each drag.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.check) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the component is retried. The reload happens when componentDetail is still null and the
     * stored request was cancelled, and that stored request may also be a cancelled segment or
     * order request.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The load may have been cancelled by onStop before the component arrived.
        if (componentDetail == null && request != null && request.isCanceled()) {
            loadComponent();
        }
    }

    /**
     * Cancels before super.onStop, so no response from the latest request is delivered while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Fetches the segment list as a GET after checking connectivity first and login second, with a
     * toast for whichever check fails. componentViewId is appended as the component_vuid query
     * value without URL encoding, so an id of abc ends the URL with ?component_vuid=abc.
     */
    public void loadSegments() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String serviceUrl = String.format("%s/?%s=%s",
                        "https://app.builder.example/api/v2/owner/mysegment",
                        "component_vuid",
                        componentViewId);

                request = new AuthHeaderRequest(this,
                        Request.Method.GET,
                        serviceUrl,
                        new SegmentListResponseListener(this),
                        new SegmentErrorListener(this));

                AppController.getInstance().addRequest(request, "get_list_segment");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the component detail with the id as the last path segment, so an id of 42 ends the
     * URL with /mycomponent/42. It runs the same network and login checks as loadSegments and is
     * also called from onStart and after result code 690.
     */
    public final void loadComponent() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String serviceUrl = String.format("%s/%s",
                        "https://app.builder.example/api/mycomponent",
                        componentId);

                request = new TokenAuthRequest(this, Request.Method.GET, serviceUrl,
                        new CustomEditorViewResponseListener(this),
                        new ErrorLogListener(this));

                AppController.getInstance().addRequest(request, "view_my_component_custom");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drag-only callback: up and down moves are enabled and the swipe flags are 0, so no row can
     * be swiped.
     */
    public ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

        // Called for each neighbour a dragged row passes, so dragging row 0 down two places swaps
        // (0,1) and then (1,2). The data list is swapped before the adapter is notified so that
        // the list and the adapter agree. A target at or beyond the list size, or a missing
        // adapter, refuses the move.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPos = source.getAdapterPosition();
            final int toPos = target.getAdapterPosition();

            if (fromPos < segmentData.segments.size() && toPos < segmentData.segments.size()
                    && recyclerView.getAdapter() != null) {
                Collections.swap(segmentData.segments, fromPos, toPos);
                recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
                return true;
            }

            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // Not used
        }

        // Highlights the row when a drag starts. The idle state is ignored here because clearView
        // restores the color.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE)
                return;

            if (viewHolder instanceof CustomEditorSegmentAdapter.SegmentViewHolder) {
                CustomEditorSegmentAdapter.SegmentViewHolder itemViewHolder = (CustomEditorSegmentAdapter.SegmentViewHolder) viewHolder;
                itemViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(segmentAdapter.context,
                        R.color.my_list_form_image_background));
            }
        }

        // Runs when the drag ends. It restores the white background and then sends the whole order
        // once per gesture, not once per step. It also runs when the row ends where it started, so
        // an unchanged order is sent as well.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            if (viewHolder instanceof CustomEditorSegmentAdapter.SegmentViewHolder) {
                CustomEditorSegmentAdapter.SegmentViewHolder itemViewHolder = (CustomEditorSegmentAdapter.SegmentViewHolder) viewHolder;
                itemViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(segmentAdapter.context,
                        R.color.colorWhite));
            }

            sendSegmentOrder();
        }
    };

    /**
     * Sends the current order with a PUT to the change-seq path under mysegment, through the
     * shared request field. The body comes from SegmentsRequest, which receives this fragment.
     */
    public void sendSegmentOrder() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String serviceUrl = String.format("%s/%s", "https://app.builder.example/api/v2/owner/mysegment", "change-seq");
                request = new SegmentsRequest(this,
                        Request.Method.PUT,
                        serviceUrl,
                        new SegmentChangeResponseListener(this),
                        new ChangeSegmentErrorListener(this));

                AppController.getInstance().addRequest(request, "change_seq_segment");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }


}
