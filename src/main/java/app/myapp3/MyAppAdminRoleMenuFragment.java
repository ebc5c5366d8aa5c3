/*
 * Fragment for the admin role menu. onCreateView inflates the layout, binds its views into an
 * AdminRoleViews holder that is also set as the root view's tag, reads the selected app id from
 * the host activity's intent, sets the toolbar title, and gives the cs, spv and manager rows each
 * their own click listener built with this fragment.
 */
package app.myapp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

public class MyAppAdminRoleMenuFragment extends Fragment {

    public View rootView;

    public AdminRoleViews views;

    public String appId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_my_app_admin_role, viewGroup, false);
        // The holder also needs the activity, because the toolbar title sits in the activity's
        // layout and not in this fragment's inflated view.
        this.views = new AdminRoleViews(this.rootView, getActivity());
        this.rootView.setTag(this.views);
        // appId stays on the fragment. Each row listener receives the fragment itself rather than
        // the id.
        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.views.toolbarTitle.setText(getString(R.string.my_app_admin_role_text));
        this.views.csLayout.setOnClickListener(new AdminRoleCsClickListener(this));
        this.views.spvLayout.setOnClickListener(new AdminRoleClickListener(this));
        this.views.managerLayout.setOnClickListener(new ManagerRoleClickListener(this));
        return this.rootView;
    }

    /**
     * Holds the views the menu uses. They are looked up once each time onCreateView runs.
     */
    public static class AdminRoleViews {
        public final LinearLayout csLayout;
        public final LinearLayout spvLayout;
        public final LinearLayout managerLayout;
        public final TextView toolbarTitle;

        public AdminRoleViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.csLayout = view.findViewById(R.id.admin_role_cs_layout);
            this.spvLayout = view.findViewById(R.id.admin_role_spv_layout);
            this.managerLayout = view.findViewById(R.id.admin_role_manager_layout);
        }
    }
}
