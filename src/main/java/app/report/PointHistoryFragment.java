/*
 * Shows one member's point history. The fragment takes the member id, photo, name and point total
 * from its arguments, fills the header and loads the photo with Glide. When the device is online
 * and the session is logged in, it queues a history request. That request is kept in a field so
 * onStop can cancel it and onStart can send it again. setupDetailList binds the history list,
 * which must already hold the parsed items, to the RecyclerView with a divider.
 */
package app.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.PointsReward;
import app.report2.PointHistoryAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PointHistoryFragment extends Fragment {
    /**
     * Holds the last history request. It stays null when no request was ever sent, and then
     * onStart never retries.
     */
    public StringRequest request;

    public ViewHolder views;
    public AppPrefs session;

    public String viewUid;
    public String photo;
    public String name;
    public int point;
    public ArrayList<PointsReward> history;

    public PointHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_point_history, container, false);
        final ViewHolder views = new ViewHolder(layout);
        layout.setTag(views);
        this.views = views;

        final Bundle args = getArguments();
        // Without arguments, the strings stay null and point stays 0. The name text is then empty,
        // and the photo URL is built with the literal text "null".
        if (args != null) {
            this.viewUid = args.getString("view_uid");
            this.photo = args.getString("photo");
            this.name = args.getString("name");
            this.point = args.getInt("point");
        }

        session = new AppPrefs(getContext());

        this.views.name.setText(name);
        // The point total is formatted with the default locale's grouping before it is put into
        // the string resource. For example, 12500 becomes "12,500" in an English locale.
        this.views.point.setText(String.format(
                Locale.getDefault(),
                getString(R.string.fragment_point_history_point),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(point)));

        final String imageUrl = String.format("https://www.appbuilder.example/api/userphoto/%s", photo);
        Glide.with(getContext())
                .asBitmap()
                .load(imageUrl)
                .apply(AppUtils.createImageOptions())
                .into(new DiscussionPhotoTarget(this, this.views.photo));

        // The connection is checked before the login. Either failure shows a toast and sends no
        // request.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                loadHistory();
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A history request cancelled in onStop before its response arrived is sent again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadHistory();
        }
    }

    private void loadHistory() {
        // view_uid is placed in the query string as given.
        request = new ViewListRequest(
                this,
                Request.Method.GET,
                String.format(
                        "%s?%s=%s",
                        "https://app.appbuilder.example/api/member/detail-point/report",
                        "view_uid",
                        this.viewUid),
                new PointHistoryResponseListener(this),
                new ListErrorListener(this));

        // Add the request to the RequestQueue.
        AppController.getInstance().addRequest(request, "view_list_history");
    }

    @Override
    public void onStop() {
        // Cancelling on stop marks the request as canceled, which is the state onStart checks
        // before it resends.
        if (request != null)
            request.cancel();

        super.onStop();
    }

    /**
     * Looks up the header and list views once, right after inflation.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ViewHolder {
        public final ImageView photo;
        public final TextView name;
        public final TextView point;
        public final RecyclerView historyList;

        public ViewHolder(View v) {
            this.photo = v.findViewById(R.id.photo);
            this.name = v.findViewById(R.id.name);
            this.point = v.findViewById(R.id.point);
            this.historyList = v.findViewById(R.id.list_history);
        }
    }

    /**
     * fragment.history must be set and the views must be bound before this is called. The adapter
     * is given the list itself, and a new layout manager is made for each call.
     */
    public static void setupDetailList(PointHistoryFragment fragment) {
        final Context context = fragment.getContext();
        final ArrayList<PointsReward> items = fragment.history;

        final PointHistoryAdapter adapter = new PointHistoryAdapter(context, items);
        // The layout is vertical and not reversed, and the divider uses the same orientation.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
        fragment.views.historyList.setLayoutManager(layoutManager);

        final Drawable dividerDrawable = ContextCompat.getDrawable(fragment.getContext(), R.drawable.divider_list);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(fragment.views.historyList.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(dividerDrawable);
        fragment.views.historyList.addItemDecoration(dividerItemDecoration);

        fragment.views.historyList.setAdapter(adapter);
    }
}
