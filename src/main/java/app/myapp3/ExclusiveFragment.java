/*
 * Builds the exclusive features screen. It inflates the layout, reads the selected app id and view
 * id from the host activity's intent, sets the toolbar title and the message, and gives each
 * option row its own click listener. Every listener receives this fragment, so the listeners can
 * read appId and viewId, which onCreateView sets before any row can be clicked. The holder is also
 * stored as the view's tag.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.productdialog.MyListClickListener;

public class ExclusiveFragment extends Fragment {

    /**
     * Same object as this. It is passed to each listener constructor in onCreateView.
     */
    public final ExclusiveFragment self = this;

    public String appId;
    public String viewId;

    public final static int NO_FLAG = 0;

    /**
     * Set in onCreateView, so it is null until the view has been created.
     */
    public ViewHolder holder;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_exclusive, container, false);

        holder = new ViewHolder(view, getActivity());

        view.setTag(holder);

        Intent intent = getActivity().getIntent();
        // Either id is null when the launching intent lacks that extra.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        viewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        holder.title.setText(getString(R.string.my_app_exclusive));
        holder.message.setText(getString(R.string.my_app_exclusive_message));

        holder.loginRegister.setOnClickListener(new TemplateLoginClickListener(self));

        holder.onboardingLayout.setOnClickListener(new OnboardClickListener(self));
        holder.bulkUploadsLayout.setOnClickListener(new OpenMassImportListener(self));

        holder.driverHtmlLayout.setOnClickListener(new DriverHtmlClickListener(self));
        holder.partnerHtmlLayout.setOnClickListener(new PartnerHtmlClickListener(self));
        holder.accessWebLayout.setOnClickListener(new AccessWebClickListener(self));

        holder.registerFormLayout.setOnClickListener(new MyListClickListener(self, 1));

        return view;
    }

    public static class ViewHolder {
        public final TextView title;
        public final TextView message;

        public final LinearLayout loginRegister;

        public final LinearLayout onboardingLayout;
        public final LinearLayout bulkUploadsLayout;

        public final LinearLayout driverHtmlLayout;
        public final LinearLayout partnerHtmlLayout;
        public final LinearLayout accessWebLayout;

        public final LinearLayout registerFormLayout;

        public ViewHolder(View view, Activity activity) {
            // The title sits in the host activity's toolbar
            title = activity.findViewById(R.id.toolbar_title);
            // Every other view is looked up in the fragment's own inflated layout.
            message = view.findViewById(R.id.exclusive_message);

            loginRegister = view.findViewById(R.id.custom_login_register);

            onboardingLayout = view.findViewById(R.id.exclusive_onboarding_layout);
            bulkUploadsLayout = view.findViewById(R.id.exclusive_bulk_uploads_layout);

            driverHtmlLayout = view.findViewById(R.id.exclusive_driver_html_layout);
            partnerHtmlLayout = view.findViewById(R.id.exclusive_partner_html_layout);
            accessWebLayout = view.findViewById(R.id.exclusive_access_web_layout);

            registerFormLayout = view.findViewById(R.id.exclusive_register_form_layout);
        }
    }
}
