/*
 * Pages through Template entries in a ViewPager, in one of two layouts chosen by mode. Mode 0
 * shows only an image per page, and any other mode shows an icon with a name and responds to taps.
 * A template with status 1 is the blank-template entry. In mode 0 it shows a fixed add image. In
 * other modes it shows an add label that, after a yes/no dialog, either sends MyAppCreateActivity
 * to step -1 and tracks the choice, or returns -1 as the activity result and finishes. Other
 * templates open through ApplyClickListener. sendUserTrack checks the connection and then the
 * login before queuing a tracking POST and storing it in the request field.
 */
package app.myapp.ui;

import android.app.Activity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.util.UrlBuilder;
import app.model.Template;
import app.myapp.layout.MyAppTemplateFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppTemplatePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public static final int TEMPLATE_NONE = 0;
    public final Context context;
    public final MyAppTemplateFragment host;
    public final int mode;
    /**
     * This field is not final because sendUserTrack replaces it with each new tracking request.
     */
    public StringRequest request;
    public final AppPrefs session;
    public final ArrayList<Template> templates;

    public MyAppTemplatePagerAdapter(Context context, ArrayList<Template> templates, int mode, MyAppTemplateFragment host,
            StringRequest request, AppPrefs session) {
        this.context = context;
        this.templates = templates;
        this.mode = mode;
        this.host = host;
        this.request = request;
        this.session = session;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the object works because instantiateItem returns the page view itself as the
        // page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.templates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (this.mode == 0) {
            // With a null root, the layout's top-level layout_ attributes are not applied. The
            // view is attached to the container near the end of this method.
            view = LayoutInflater.from(this.context).inflate(R.layout.view_pager_content_app_type, null);
            ImageView icon = view.findViewById(R.id.view_pager_content_app_type_image);
            // Status 1 marks the add entry, and any other status, such as 0 or 2, is treated as an
            // ordinary template whose sample image is loaded.
            if (this.templates.get(position).status == 1) {
                icon.setImageResource(R.drawable.ic_add_template);
            } else {
                // Mode 0 loads the template's sample through UrlBuilder, while the other layout
                // loads its icon by plain string joining further down.
                Glide.with(this.context)
                        .load(UrlBuilder.from("https://www.appbuilder.example/api/libimage/").append(this.templates.get(position).sample).toString())
                        .apply(AppUtils.createPlaceholderOptions()).into(icon);
            }
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.view_pager_app_type, null);
            ImageView image = view.findViewById(R.id.view_pager_app_type_image_icon);
            TextView name = view.findViewById(R.id.view_pager_app_type_name);
            if (this.templates.get(position).status == 1) {
                // View.GONE, so the icon takes no space and the page shows only the add
                // label.
                image.setVisibility(View.GONE);
                name.setText(R.string.view_pager_app_type_button_add);
                // Only the add entry in a non-zero mode gets this dialog listener. Mode 0 pages
                // get no click listener at all.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyAppTemplatePagerAdapter.this.context);
                        builder.setMessage(MyAppTemplatePagerAdapter.this.context.getString(R.string.view_pager_app_type_blank_template_alert));
                        builder.setPositiveButton(MyAppTemplatePagerAdapter.this.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Inside MyAppCreateActivity the choice stays in that activity: it
                                // moves to step -1, sends tracking with type -1 and no name, and
                                // returns before the result-and-finish path runs.
                                if (MyAppTemplatePagerAdapter.this.host.getActivity() instanceof MyAppCreateActivity) {
                                    ((MyAppCreateActivity) MyAppTemplatePagerAdapter.this.host.getActivity()).showStep(-1, null);
                                    MyAppTemplatePagerAdapter.sendUserTrack(MyAppTemplatePagerAdapter.this, -1, null);
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_template", -1);
                                // The -1 is returned to the calling activity as RESULT_OK under
                                // the selected-template extra, and finish comes after setResult so
                                // the result is delivered.
                                MyAppTemplatePagerAdapter.this.host.getActivity().setResult(Activity.RESULT_OK, intent);
                                MyAppTemplatePagerAdapter.this.host.getActivity().finish();
                            }
                        });
                        // The negative button does nothing beyond AlertDialog's own dismissal.
                        builder.setNegativeButton(MyAppTemplatePagerAdapter.this.context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                // Ordinary templates pass the adapter and their position to ApplyClickListener.
                view.setOnClickListener(new ApplyClickListener(this, position));
                Glide.with(this.context)
                        .load("https://www.appbuilder.example/api/libimage/" + this.templates.get(position).icon)
                        .apply(AppUtils.createPlaceholderOptions()).into(image);
                name.setText(this.templates.get(position).name);
            }
        }
        // The page view is added to the container and also returned, which gives destroyItem and
        // isViewFromObject the same object.
        container.addView(view);
        return view;
    }

    public static void sendUserTrack(MyAppTemplatePagerAdapter adapter, int type, String name) {
        // The checks run in order. Offline and logged out, for example, shows only the connection
        // toast, and a request is built only when both checks pass.
        if (!AppUtils.isNetworkConnected(adapter.host.getActivity())) {
            Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if (!adapter.session.isLoggedIn()) {
            Toast.makeText(adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else {
            // This overwrites any earlier request held in the field. The tracking type and name
            // travel inside ChooseTemplateTrackRequest.
            adapter.request = new ChooseTemplateTrackRequest(adapter, Request.Method.POST, "https://app.appbuilder.example/api/v2/user/track",
                            new UserTrackResponseListener(adapter), new CreateUserTrackErrorListener(adapter),
                            type, name);
            // The request is queued under the tag create_user_track, the same name
            // UserTrackResponseListener puts in its log format.
            AppController.getInstance().addRequest(adapter.request, "create_user_track");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The identity comparison matches instantiateItem, which returns the page view itself.
        return obj == view;
    }
}
