/*
 * Shows the details of one plugin for an app view. onCreateView inflates the layout and reads the
 * plugin's unique name and app view id from the host intent. When the device is online and the
 * user is logged in, it queues a GET request built from both, with PluginResponseListener and
 * ViewPluginErrorListener as callbacks. The static bindPlugin copies a loaded Product from plugin
 * into the views and wires the action button. onAttach stores the context that bindPlugin uses,
 * and onStop cancels the request still held in request.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Product;
import app.myapp.ui.BlogAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;

public class ShowPluginFragment extends Fragment {
    public static final String TAG = ShowPluginFragment.class.getSimpleName();
    /**
     * Set in onCreateView; bindPlugin writes to these views, so it must run after the view exists.
     */
    public PluginViewHolder views;

    public AppPrefs session;
    /**
     * Set in onAttach; bindPlugin uses it for Glide and for the price format strings.
     */
    public Context context;

    /**
     * Keeps the last queued request so onStop can cancel it. It stays null when the device is
     * offline or the user is logged out.
     */
    public StringRequest request;

    /**
     * Read from the host intent in onCreateView and used, together with appViewId, as the
     * request's path segments in that order.
     */
    public String uniqueName;
    public String appViewId;

    /**
     * Must be set before bindPlugin is called; every step there reads from it.
     */
    public Product plugin;

    /**
     * bindPlugin clears this and then appends one line per benefit.
     */
    public String benefitsText = "";

    /**
     * Requires views, context and plugin to be set. It fills the text fields first, then the note
     * visibility and the price texts, then the free-trial override, the optional sections, the
     * blog list and finally the button listener.
     */
    public static void bindPlugin(ShowPluginFragment fragment) {
        Glide.with(fragment.context).load(fragment.plugin.icon)
                .apply(AppUtils.createPlaceholderOptions()).into(fragment.views.icon);
        fragment.views.name.setText(fragment.plugin.name);
        fragment.views.toolbarTitle.setText(fragment.plugin.name);
        fragment.views.shortDescription.setText(fragment.plugin.shortDescription);
        fragment.views.description.setText(fragment.plugin.description);
        fragment.views.note.setText(fragment.plugin.note);

        // The note text is set even when it is null; only the card's visibility depends on it.
        if (fragment.plugin.note != null) {
            fragment.views.noteLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.noteLayout.setVisibility(View.GONE);
        }

        // Any nonzero priceBeforeDiscount, even a negative one, picks the discount formats, which
        // take the current and the old price. In a US English locale, prices 50000 and 75000
        // become 50,000 and 75,000 before Html.fromHtml renders the format string's markup.
        if (fragment.plugin.priceBeforeDiscount != 0) {
            Spanned priceText = Html.fromHtml(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_custom_layout_price_with_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.priceBeforeDiscount)));
            fragment.views.price.setText(priceText);

            Spanned priceButtonText = Html.fromHtml(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_activate_price_with_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.priceBeforeDiscount)));
            fragment.views.priceButton.setText(priceButtonText);
        } else {
            Spanned priceText = Html.fromHtml(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_custom_layout_price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.price)));
            fragment.views.price.setText(priceText);

            Spanned priceButtonText = Html.fromHtml(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_activate_price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.plugin.price)));
            fragment.views.priceButton.setText(priceButtonText);
        }

        // Free trial
        if (fragment.plugin.freeTrialFlag) {
            // Runs after the price branch, so a free trial replaces the button text with the plain
            // trial-days string and turns it white. The price line above it is kept.
            fragment.views.priceButton.setText(String.format(Locale.getDefault(), fragment.getContext().getString(R.string.my_app_plugin_free_trial_days), fragment.plugin.freeTrialDays));
            fragment.views.priceButton.setTextColor(Color.WHITE);
        }

        // Reminder text
        if (fragment.plugin.reminderDateFlag) {
            fragment.views.reminderText.setVisibility(View.VISIBLE);
            fragment.views.reminderText.setText(fragment.plugin.reminderText);
        } else {
            fragment.views.reminderText.setVisibility(View.GONE);
        }

        // Blogs
        if (fragment.plugin.blogs != null) {
            fragment.views.blogLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.blogLayout.setVisibility(View.GONE);
        }

        // Benefits
        if (fragment.plugin.benefits != null && fragment.plugin.benefits.length() != 0) {
            fragment.views.benefitsLayout.setVisibility(View.VISIBLE);

            // Cleared before appending so that binding again does not repeat the list. Each
            // benefit becomes a bullet line ending in a newline; items A and B give a bullet A
            // line followed by a bullet B line.
            fragment.benefitsText = "";
            for (int i = 0; i < fragment.plugin.benefits.length(); i++) {
                try {
                    fragment.benefitsText += "\u2022 " + fragment.plugin.benefits.getString(i);
                    fragment.benefitsText += "\n";
                } catch (JSONException e) {
                    // An entry that getString rejects is skipped, and the remaining entries are
                    // still added.
                    e.printStackTrace();
                }
            }

            fragment.views.benefits.setText(fragment.benefitsText);
        } else {
            fragment.views.benefitsLayout.setVisibility(View.GONE);
        }

        // Access
        if (fragment.plugin.access != null) {
            fragment.views.accessLayout.setVisibility(View.VISIBLE);
            fragment.views.access.setText(fragment.plugin.access);
        } else {
            fragment.views.accessLayout.setVisibility(View.GONE);
        }

        // Create layout manager
        BlogAdapter blogAdapter = new BlogAdapter(fragment.getContext(), fragment.plugin.blogs);
        // A new adapter and layout manager are created on each bind and replace the earlier ones;
        // when blogs is null, BlogAdapter receives null.
        fragment.views.blogList.setAdapter(blogAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
        fragment.views.blogList.setLayoutManager(layoutManager);

        // Button click
        fragment.views.button.setOnClickListener(new PluginClickListener(fragment));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the static bindPlugin reaches the context only through this field.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_app_show_plugin, container, false);
        // The toolbar title is in the activity layout, so the holder gets the activity as well as
        // the inflated view.
        views = new PluginViewHolder(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        uniqueName = intent.getStringExtra("com.welvevex.buataplikasiandroid.unique_name");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        session = new AppPrefs(getContext());

        // Connectivity is checked before login. Either failure shows a short toast and returns the
        // view without a request, leaving plugin unset.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Get user Plugin data
                String reqUrl = String.format("%s/%s/%s", "https://service.example/api/v2/owner/plugin", uniqueName, appViewId);
                request = new ViewPluginRequest(this, Request.Method.GET, reqUrl, new PluginResponseListener(this), new ViewPluginErrorListener(this));
                // Queued on the shared AppController queue under the tag view_show_plugin.
                AppController.getInstance().addRequest(request, "view_show_plugin");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop keeps Volley from delivering a late reply to the
        // listeners once the screen has stopped.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Holds the views that bindPlugin writes to. Every view except toolbarTitle comes from the
     * fragment's inflated layout.
     */
    public static class PluginViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView price;
        public final TextView shortDescription;
        public final TextView description;
        public final CardView noteLayout;
        public final TextView note;
        public final TextView toolbarTitle;
        public final CardView button;
        public final TextView priceButton;
        public final RecyclerView blogList;
        public final LinearLayout blogLayout;
        public final LinearLayout benefitsLayout;
        public final TextView benefits;
        public final LinearLayout accessLayout;
        public final TextView access;
        public final TextView reminderText;

        public PluginViewHolder(View view, Activity activity) {
            toolbarTitle =  activity.findViewById(R.id.toolbar_title);
            icon = view.findViewById(R.id.plugin_activate_icon);
            name = view.findViewById(R.id.plugin_activate_name);
            price = view.findViewById(R.id.plugin_activate_price);
            shortDescription = view.findViewById(R.id.plugin_activate_short_description);
            description = view.findViewById(R.id.plugin_activate_description);
            blogList = view.findViewById(R.id.plugin_activate_blog_list);
            note = view.findViewById(R.id.plugin_activate_note);
            button = view.findViewById(R.id.plugin_activate_button);
            priceButton = view.findViewById(R.id.plugin_activate_price_button);
            noteLayout = view.findViewById(R.id.plugin_activate_note_layout);
            blogLayout = view.findViewById(R.id.plugin_activate_blog_layout);
            benefits = view.findViewById(R.id.plugin_activate_benefits);
            benefitsLayout = view.findViewById(R.id.plugin_activate_benefits_layout);
            accessLayout = view.findViewById(R.id.plugin_activate_access_layout);
            access = view.findViewById(R.id.plugin_activate_access);
            reminderText = view.findViewById(R.id.reminder_text);
        }
    }
}
