/*
 * Shows an app's slider images and edits its slide interval. onCreateView reads the app id,
 * creates the session, and attaches a watcher to the interval field and a click listener to the
 * save button. It then calls fetchSliders(0), which posts the list request and hands the adapter
 * argument to its listener. showSliders rebuilds the list inside listFrame from app.sliderImages,
 * and tapping an item opens MySliderUpdateActivity with request code 232. The check menu action
 * validates the interval and posts an update, and a RESULT_OK under 231 or 232 refetches with
 * fetchSliders(1).
 */
package app.myapp3;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myslider.MySliderUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.myapp.ui.SliderAdapter;
import app.util2.AppUtils;

public class MyAppSliderFragment extends Fragment {
    public static final String TAG_SLIDER = MyAppSliderFragment.class.getSimpleName();

    // View
    public View view;

    // Data
    public String appId;
    /**
     * app.uniqueId is the id passed to the update screen, and app.sliderImages backs the list;
     * showSliders and its click handler read both without a null check.
     */
    public AppConfigModel app;

    // Remote
    public StringRequest request;

    // Session
    public AppPrefs session;

    ///////////////////////////////////////////////////////////////////////////////////////
    // Start View holder section
    // ---

    public static class SliderViewHolder {

        // App bar
        public final TextView toolbarTitle;

        // Content view
        public final AppCompatEditText intervalInput;
        public final TextInputLayout intervalLayout;
        public final FloatingActionButton saveFab;
        public final FrameLayout listFrame;

        /**
         * toolbarTitle comes from the activity's layout and the other views from the fragment's
         * own view, so both must be inflated when the holder is built.
         */
        public SliderViewHolder(View view, Activity activity) {
            // App bar
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            // Content view
            intervalInput = view.findViewById(R.id.my_app_slider_interval);
            intervalLayout = view.findViewById(R.id.my_app_slider_interval_layout);
            saveFab = view.findViewById(R.id.slider_fab);
            listFrame = view.findViewById(R.id.frame_list);
        }
    }

    public SliderViewHolder holder;

    // ---
    // End View holder section
    ///////////////////////////////////////////////////////////////////////////////////////

    public MyAppSliderFragment() {
        // Without this call the check menu is never inflated and onOptionsItemSelected never sees
        // R.id.check.
        setHasOptionsMenu(true); // Set Options Menu
    }

    // Show slider list view
    public void showSliders() {
        // Remove view first
        holder.listFrame.removeAllViews();
        // The frame is emptied first, so each call leaves exactly one list; calling showSliders
        // again after a refetch replaces the list rather than stacking a second one.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root layout params of my_app_slider_list are not applied, so
        // addView gives the list the frame's default params, and SuppressLint hides the matching
        // lint warning.
        @SuppressLint("InflateParams") View listView = inflater.inflate(R.layout.my_app_slider_list, null);
        holder.listFrame.addView(listView);

        // ListView -> ListAdapter -> Setup list view
        ListView promoList = listView.findViewById(R.id.list);
        // The adapter reads app.sliderImages, so app must be set before showSliders runs.
        SliderAdapter sliderAdapter = new SliderAdapter(getActivity(), R.layout.list_my_app_slider, app.sliderImages);
        promoList.setAdapter(sliderAdapter);

        // OnItem click handler
        promoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selected app
                Intent openPromoList = new Intent(getActivity(), MySliderUpdateActivity.class);
                // The id sent here is app.uniqueId from the loaded model, not the appId read from
                // the intent.
                openPromoList.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                // Position indexes app.sliderImages directly. This holds because the adapter above is
                // built from the same list.
                openPromoList.putExtra("com.welvevex.buataplikasiandroid.selected_slider_id", app.sliderImages.get(position).uniqueId);
                // Code 232 comes back to onActivityResult, which refetches the list when the
                // update screen returns RESULT_OK.
                startActivityForResult(openPromoList, 232);
            }
        });
    }

    // Fetch slider list
    public final void fetchSliders(int adapter) {

        // If network is not present
        if(!AppUtils.isNetworkConnected(getActivity())) {
            // The offline check returns before session and request change, so an earlier request
            // stays in the field for onStop.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Init session
        session = new AppPrefs(getActivity());

        // App unique id request
        request = new AppUniqueIdRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/slider_list.php", new SliderListResponseListener(this, adapter), new SliderListErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_slider_list");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 231 and 232 are treated alike, and 232 is the code showSliders uses. Any other
        // code, or a result other than RESULT_OK, leaves the list unchanged.
        if (requestCode == 231 || requestCode == 232) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                fetchSliders(1);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The handler below acts on R.id.check, so that is the item which saves the interval.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize views
        view = inflater.inflate(R.layout.fragment_my_app_slider, container, false);
        holder = new SliderViewHolder(view, getActivity());
        view.setTag(holder);

        // Get selected app id from extra
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Get premium flag from extra
        boolean premiumFlag = intent.getBooleanExtra("com.welvevex.buataplikasiandroid.premium_flag", false);

        // Get selected app data
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Init session
        session = new AppPrefs(getActivity());

        // App bar
        String title = getString(R.string.my_app_slider_list_toolbar_title);
        holder.toolbarTitle.setText(title);

        // Set listener on interval input
        holder.intervalInput.addTextChangedListener(new LayoutErrorWatcher(holder.intervalLayout));

        // Set listener on save FAB
        holder.saveFab.setOnClickListener(new SliderCreateClickListener(this));

        // Fetch slider list
        fetchSliders(0);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.check) {
            // The item stays disabled until the outcome is known. The empty, offline and
            // logged-out paths enable it again before returning, and a sent update passes it to
            // both listeners.
            item.setEnabled(false);
            String error;

            // Initialize value
            Boolean canSend = true;

            // Form error
            String formError = getString(R.string.form_error_empty);

            // Interval
            String intervalId = getString(R.string.my_app_slider_interval);
            // Only emptiness is checked. formError is used as a format pattern with the interval
            // label as its argument, and the result is shown on intervalLayout.
            if (holder.intervalInput.length() == 0){
                error = String.format(formError, intervalId);
                holder.intervalLayout.setError(error);
                canSend = false;
            }

            // Request configuration API.
            if (canSend) {
                // If network is not present
                if(!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                    return super.onOptionsItemSelected(item);
                }

                // If user is not login
                if(!session.isLoggedIn()) {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                    return super.onOptionsItemSelected(item);
                }

                // Input
                String interval = holder.intervalInput.getText().toString();

                // App unique id request
                request = new SliderUpdateRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/update_slider.php", new SliderUpdateResponseListener(this, item), new SliderErrorListener(this, item), interval);
                AppController.getInstance().addRequest(request, "update_my_app_slider");
            } else {
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancel running request
        if (request != null) {
            request.cancel();
            // A cancelled update never reaches its listeners, so rebuild the menu to enable the
            // check action again.
            getActivity().invalidateOptionsMenu();
        }

        super.onStop();
    }
}
