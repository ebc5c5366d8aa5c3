/*
 * Bottom sheet listing the user's components for one app view and category. Callers set public
 * fields such as appViewUid, category and title before showing it. onCreateView inflates the
 * layout, wires the close and create buttons and, when online and logged in, sends an
 * authenticated GET whose reply goes to ComponentResponseListener. The request is kept so onStop
 * can cancel it. When offline or logged out, a toast is shown and no request is sent.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;
import java.util.Locale;

public class MenuSegmentBottomSheet extends BottomSheetDialogFragment {
    /**
     * Simple class name, usable as the fragment tag.
     */
    public static final String TAG = MenuSegmentBottomSheet.class.getSimpleName();
    public AppPrefs session;
    /**
     * Replaced with a new empty list each time the view is created.
     */
    public ArrayList<ScreenComponent> items;
    public String appViewUid, appId;
    public String type;
    public int category;
    public String title;
    /**
     * Null when no request was sent, which is why onStop checks it.
     */
    public StringRequest request;
    public Fragment parentFragment;
    public String key;
    /**
     * Also stored as the root view's tag.
     */
    public MenuSegmentViews views;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialog is needed so the show listener can look up the design_bottom_sheet
        // container.
        Dialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override public void onShow(DialogInterface dialog) {
                // Opens the sheet fully expanded instead of at the collapsed peek height.
                BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return d;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_menu_segment, container, false);
        views = new MenuSegmentViews(layout);
        layout.setTag(views);
        session = new AppPrefs(getActivity());
        items = new ArrayList<>();
        views.closeButton.setOnClickListener(new MenuSegmentDismissListener(this));
        if (title != null) {
            // The title fills both format strings and is lower-cased for the menu title; without a
            // title both texts keep their layout values.
            views.titleText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_menu_segment_title), title));
            views.menuTitleText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_menu_segment_menu_title), title.toLowerCase()));
        }
        views.createButton.setOnClickListener(new CreateComponentClickListener(this));
        // Network is checked first, so an offline user gets the no-connection toast even when
        // logged out.
        if (AppUtils.isNetworkConnected(getActivity())){
            if (session.isLoggedIn()) {
                // Appends the two query pairs to the endpoint; e.g. uid abc and category 3 give
                // ?app_view_uid=abc&category=3.
                request = new AuthHeaderRequest(this, Request.Method.GET, String.format("%s?%s=%s&%s=%s",
                        "https://builder.example/api/mycomponent", "app_view_uid", appViewUid, "category", category),
                        new ComponentResponseListener(this), new ComponentListErrorListener(this));
                AppController.getInstance().addRequest(request, "get_all_component");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return layout;
    }
    @Override
    public void onStop() {
        // A cancelled Volley request does not deliver its response, so the listeners never run
        // against a stopped sheet.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
    /**
     * Looks up the sheet's child views by id once, at construction.
     */
    public static class MenuSegmentViews {
        public final RecyclerView menuList;
        public final Button useButton, createButton;
        public final ImageView closeButton;
        public final TextView titleText, emptyText, menuTitleText;
        public MenuSegmentViews(View v) {
            menuList = v.findViewById(R.id.menu_segment_list);
            useButton = (Button)v.findViewById(R.id.use_component_button);
            closeButton = (ImageView) v.findViewById(R.id.dialog_close);
            titleText = (TextView) v.findViewById(R.id.dialog_title);
            createButton = (Button) v.findViewById(R.id.create_component);
            emptyText = (TextView) v.findViewById(R.id.menu_segment_no_list);
            menuTitleText = (TextView) v.findViewById(R.id.dialog_menu_title);
        }
    }
}
