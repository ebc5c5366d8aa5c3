package app.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.session.ComponentRenderer;
import app.model.AppConfigModel;
import app.model.ScreenComponent;

/**
 * Hosts one rendered ScreenComponent. Its inputs are plain fields set by newInstance, not an
 * arguments Bundle, so a fragment the system recreates has them null and zero, and closes.
 */
public class ComponentFragment extends Fragment {
    
    public ScreenComponent data;
    public int position;
    public AppConfigModel config;
    
    public View view;

    public static ComponentFragment newInstance(ScreenComponent data, int position, AppConfigModel config) {
        ComponentFragment component = new ComponentFragment();
        component.data = data;
        component.position = position;
        component.config = config;
        return component;
    }

    /**
     * When the system recreates the fragment, newInstance is not called again and data is null, so
     * its page is taken off the back stack that every caller put it on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (data == null) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_component_view, container, false);
        FrameLayout root = view.findViewById(R.id.component_view);
        // Drops any children the layout declares, so the rendered component is the container's
        // only child.
        root.removeAllViews();
        root.addView(ComponentRenderer.createView(getContext(), root, this.data, this.position, this.config));

        return view;
    }
}
