/*
 * Lets the user pick app or web mode with a radio group. Radio changes go to SwitchModeListener
 * and the button to CreateAppClickListener, both given this fragment. When a result with request
 * code 100 and RESULT_OK arrives, it finishes the host activity with RESULT_OK, forwarding the
 * selected app id extra only when the stored switch mode is 0. onStop cancels whatever request is
 * held in the public request field.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.RadioGroupPlus;

import app.session.AppPrefs;

/*
  Memungkinkan pengguna memilih antara mode aplikasi atau web
  dan meneruskan hasil pembuatan ke aktivitas pemanggil.
 */

public class SwitchModeFragment extends Fragment {
    public static final String TAG = SwitchModeFragment.class.getSimpleName();

    public SwitchModeViews views;

    /**
     * Cancelled in onStop; null means there is nothing to cancel.
     */
    public StringRequest request;
    /**
     * Created in onCreateView; onActivityResult and ChooseModeRequest read from it, so both need
     * the view to have been created first.
     */
    AppPrefs settings;

    /**
     * ChooseModeRequest sends this value as attr1; it is 0 until something assigns it.
     */
    int selectedMode;

    static class SwitchModeViews {
        final RadioGroupPlus modeSwitch;
        final RadioButton webRadio;
        final RadioButton appRadio;
        final Button switchButton;

        SwitchModeViews(View view) {
            this.modeSwitch = view.findViewById(R.id.switch_mode);
            this.webRadio = view.findViewById(R.id.switch_mode_web);
            this.appRadio = view.findViewById(R.id.switch_mode_app);
            this.switchButton = view.findViewById(R.id.switch_mode_button);

        }
    }

    public SwitchModeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_switch_mode, container, false);
        views = new SwitchModeViews(view);
        view.setTag(views);

        settings = new AppPrefs(getActivity());

        // The app option is checked first, so at creation the first branch below runs and the
        // button starts with the app label.
        views.appRadio.setChecked(true);

        if (views.appRadio.isChecked()) {
            views.switchButton.setText(getString(R.string.fragment_select_switch_mode_app_button));
        } else if (views.webRadio.isChecked()) {
            views.switchButton.setText(getString(R.string.fragment_select_switch_mode_web_button));
        }

        // Listeners are attached after the initial setChecked, so that call does not fire
        // SwitchModeListener.
        views.modeSwitch.setOnCheckedChangeListener(new SwitchModeListener(this));
        views.switchButton.setOnClickListener(new CreateAppClickListener(this));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; any other result leaves the activity
        // open.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    // In mode 0 the returned data must be non-null, since its app id extra is read
                    // and passed back; any other mode returns RESULT_OK with no extras.
                    if (settings.getSwitchMode() == 0) {
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id"));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Cancelling before super.onStop stops a response from arriving after the fragment has
     * stopped.
     */
    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
