package app.checkout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Class yang digunakan untuk menampilkan halaman app setting
 */
public class WebSettingFragment extends Fragment {
    /**
     * Nama class ini
     */
    public static final String TAG = WebSettingFragment.class.getSimpleName();
    /**
     * Referensi ke layout dari fragment yang digunakan
     */
    public WebSettingViews views;
    /**
     * Objek yang digunakan untuk request yang dibuat
     */
    public StringRequest request;
    /**
     * Unique id dari web
     */
    public String uniqueId;
    /**
     * Data app setting
     */
    public AppConfigModel webSetting;
    /**
     * Context dari fragment ini
     */
    public Context context;
    /**
     * Objek yang menyimpan data shared preferences
     */
    public AppPrefs session;

    /**
     * Method yang akan dipanggil jika fragment ini ditambahkan ke activity
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for listeners that read fragment.context, such as DeleteWebConfirmListener. It is
        // set before onCreateView runs.
        this.context = context;
    }

    /**
     * Method yang akan dipanggil segera setelah membuat layout fragment
     *
     * @param inflater pembuat layout
     * @param container wadah yang akan menjadi induk layout
     * @param savedInstanceState state jika fragment disimpan sebelumnya
     * @return layout untuk ditampilkan
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_setting, container, false); // Layout yang digunakan fragment ini
        views = new WebSettingViews(rootView, getActivity());
        rootView.setTag(views);
        Intent intent = getActivity().getIntent();
        // A missing extra leaves uniqueId null, and the request URL then ends in "/null".
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        session = new AppPrefs(getActivity());
        views.toolbarTitle.setText(R.string.fragment_web_setting_toolbar_title);
        // The network is checked first, then login. Either failure shows its own toast, sends no
        // request, and leaves webSetting unset.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String webSettingUrl = String.format("%s/%s", "https://appbuilder.example/api/myapp", uniqueId);
                // Kept in the field so onStop can cancel it.
                request = new WebSettingRequest(this, Request.Method.GET, webSettingUrl, new WebSettingResponseListener(this), new WebSettingErrorListener(this)); // Request dengan method GET
                AppController.getInstance().addRequest(request, "view_web_setting");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Method yang akan dipanggil saat fragment dihentikan
     */
    @Override
    public void onStop() {
        // Only the request currently held in this field is cancelled. Listeners such as
        // DeleteWebConfirmListener overwrite it, so an earlier request is no longer reachable
        // here.
        if (request != null) {
            request.cancel(); // Membatalkan request yang masih berjalan
        }
        super.onStop();
    }

    /**
     * Method untuk menghubungkan listener ke widget
     *
     * @param fragment referensi ke kelas ini
     */
    public static void bindListeners(WebSettingFragment fragment) {
        // Precondition: webSetting must already be loaded. A null webSetting throws
        // NullPointerException.
        boolean isDisplayApp = (fragment.webSetting.isVisible == 1); // Nilai 1 dari data app setting berarti switch aktif
        // The state is set before the listener is attached, so the initial value does not fire
        // WebSettingCheckedListener. If this method runs again, the listener is already attached
        // and setChecked will fire it.
        fragment.views.displayStoreSwitch.setChecked(isDisplayApp); // Switch checked sesuai dengan data app setting
        fragment.views.displayStoreSwitch.setOnCheckedChangeListener(new WebSettingCheckedListener(fragment));
        fragment.views.deleteWebLayout.setOnClickListener(new DeleteAppClickListener(fragment));
    }

    /**
     * Class wrapper untuk layout dari fragment ini
     */
    public static class WebSettingViews {

        /**
         * Referensi ke widget switch mode tampil app di store
         */
        public final CustomFontSwitch displayStoreSwitch;

        /**
         * Referensi ke teks judul dari toolbar
         */
        public final TextView toolbarTitle;

        /**
         * Referensi ke layout widget untuk menghapus web
         */
        public final RelativeLayout deleteWebLayout;

        /**
         * Constructor dari class wrapper
         *
         * @param rootView layout fragment yang ditampilkan
         * @param activity activity yang memuat toolbar
         */
        public WebSettingViews(View rootView, Activity activity) {
            // The toolbar title is looked up in the activity, not in rootView. It is null if the
            // activity layout has no toolbar_title.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            displayStoreSwitch = rootView.findViewById(R.id.display_store_switch);
            deleteWebLayout = rootView.findViewById(R.id.setting_delete_web);
        }
    }
}
