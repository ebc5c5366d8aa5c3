/*
 * Lets the user view and update an app's key. The first onCreateView of an instance posts a
 * request to read the current key, and the check menu item posts the text of the key field to an
 * update endpoint. Both requests share the request field, which onStop cancels. firstLoad is
 * cleared on the first fetch and reset in onDestroy, so re-creating the view does not fetch again.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class MyAppKeyFragment extends Fragment {
    
    public static final String TAG = MyAppKeyFragment.class.getSimpleName();
    
    public MyAppKeyViews views;
    /**
     * True until the first onCreateView of this instance; onDestroy sets it back so the next
     * lifecycle fetches again.
     */
    public Boolean firstLoad = true;
    
    public String appId;
    
    public AppConfigModel appKey;
    public View view;
    public StringRequest request;
    /**
     * Created only inside the firstLoad block. It stays set across later view re-creations because
     * the fragment instance is kept.
     */
    public AppPrefs session;
    
    public MyAppKeyFragment() {
        setHasOptionsMenu(true);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_app_key, container, false);
        views = new MyAppKeyViews(view, getActivity());
        view.setTag(views);
        
        Intent intent = getActivity().getIntent();
        // Read from the host activity's intent; null if the extra is missing.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        
        views.title.setText(getString(R.string.my_app_key));
        
        views.mapGuide.setOnClickListener(new MapGuideClickListener(this));
        views.mapGuideError.setVisibility(View.GONE);
        views.mapGuideError.setOnClickListener(new MapGuideErrorClickListener(this));
        
        // Only the first view creation fetches. Unlike the update, the read request is sent
        // without checking login.
        if (firstLoad) {
            firstLoad = false;
            session = new AppPrefs(getActivity());
    
            if (AppUtils.isNetworkConnected(getActivity())) {
                request = new ViewAppKeyRequest(
                    this,
                    Request.Method.POST,
                    "https://www.appmaker.example/api/v3/myapp/view_key.php",
                    new ViewMyAppResponseListener(this),
                    new MyAppKeyErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "view_my_app_key");
    
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled at once to block repeated submits. Each early exit re-enables it, and once
            // the request is sent the update listeners receive the item.
            item.setEnabled(false);
    
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // The key is sent exactly as typed, with no empty or length check here.
                    String key = views.keyInput.getText().toString();
        
                    request = new MapKeyRequest(this,
                        Request.Method.POST,
                        "https://www.appmaker.example/api/v3/myapp/update_key.php",
                        new UpdateKeyResponseListener(this, item),
                        new UpdateKeyErrorListener(this, item),
                        key
                    );
                    AppController.getInstance().addRequest(request, "update_my_app_key");
        
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onStop() {
        // Cancels whichever of the two requests was stored last.
        if (request != null) request.cancel();
        
        super.onStop();
    }
    
    /**
     * Built once per view. The title is found in the activity's toolbar, the rest in the fragment
     * layout.
     */
    public static class MyAppKeyViews {
        public final TextView title, mapGuide, mapGuideError;
        public final AppCompatEditText keyInput;
        
        public MyAppKeyViews(View view, Activity activity) {
            title = activity.findViewById(R.id.toolbar_title);
    
            keyInput = view.findViewById(R.id.app_map_key);
            // keyLayout is only a local here, so it cannot be reached through this holder.
            TextInputLayout keyLayout = view.findViewById(R.id.app_map_key_layout);
            
            mapGuide = view.findViewById(R.id.my_app_key_map_guide);
            mapGuideError = view.findViewById(R.id.my_app_key_map_guide_error);
        }
    }
}
