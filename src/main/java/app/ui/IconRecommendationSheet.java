/*
 * Bottom sheet that lists recommended icons. On creation it seeds the list with a default entry.
 * When the device is online and the session is logged in, it also queues a request whose response
 * and error listeners receive this sheet. The request is kept so onStop can cancel it, and a toast
 * explains why nothing loads when offline or logged out.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.IconItem;
import app.myapp3.MyAppCreateFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class IconRecommendationSheet extends BottomSheetDialogFragment {
    public final static String TAG = IconRecommendationSheet.class.getSimpleName();

    public AppPrefs session;
    public MyAppCreateFragment api;
    public IconRecommendationViews views;
    /**
     * Begins with one item whose defaultFlag is 1, added before any network result arrives.
     */
    public ArrayList<IconItem> recommendations;
    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_recommendation_icon, container, false);
        views = new IconRecommendationViews(layout);
        layout.setTag(views);
        // The session is created before the request below because the request's headers read its
        // token and language.
        session = new AppPrefs(getContext());
        recommendations = new ArrayList<>();
        IconItem defaultItem = new IconItem();
        defaultItem.defaultFlag = 1;
        recommendations.add(defaultItem);
        views.closeButton.setOnClickListener(new ActionClickListener(this));

        // Connectivity is checked first, then login; each failure shows its own toast and queues
        // no request.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                request = new IconRecommendationRequest(this, Request.Method.GET, "https://app.appmaker.example/api/v2/owner/icon-recommendation", new IconListResponseListener(this), new ApiErrorListener(this));
                AppController.getInstance().addRequest(request, "view_icon");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return layout;
    }

    @Override
    public void onStop() {
        // Cancelling on stop keeps Volley from delivering a response to the listeners after the
        // sheet has left the screen.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class IconRecommendationViews {
        public final RecyclerView recyclerView;
        public final ImageButton closeButton;

        public IconRecommendationViews(View view) {
            recyclerView = view.findViewById(R.id.icon_recommendation);
            closeButton = view.findViewById(R.id.close_button);
        }
    }
}
