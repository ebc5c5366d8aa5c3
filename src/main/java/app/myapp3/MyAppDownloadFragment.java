/*
 * Shows the store page of one app whose codename the calling activity passes in. On this
 * instance's first view creation it requests the app's details. bindApp then fills the views with
 * text, images, verification badges and click listeners from app. onStop cancels the request, and
 * onStart resends it only if it was cancelled before any app arrived. When the view is rebuilt
 * while app is already set, the page is rebound from it without a new request. onDestroy resets
 * firstLoad.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.Locale;

public class MyAppDownloadFragment extends Fragment {
  public static final String TAG = MyAppDownloadFragment.class.getSimpleName();

  /**
   * Created only when a request is actually sent.
   */
  public AppPrefs loader;
  /**
   * Stays null until app details are available. bindApp reads it without checks, so it must be set
   * before bindApp runs.
   */
  public AppConfigModel app;
  /**
   * Kept so the lifecycle callbacks can cancel it and rebuild it from its URL.
   */
  public StringRequest request;
  /**
   * Codename of the selected app, read from the activity intent. It forms the last path segment of
   * both the store request and the web link.
   */
  public String appCodename;

  public Views views;

  /**
   * Stays true until this instance's first onCreateView starts loading; onDestroy sets it back to
   * true.
   */
  public Boolean firstLoad = true;

  public MyAppDownloadFragment() {
    // Without this, onCreateOptionsMenu is never called and the web menu item does not appear.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.web, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_app_download, container, false);
    // The holder is stored both as the root view's tag and in the field. It must exist before the
    // spans and listeners below use it.
    view.setTag(views = new Views(view, getActivity()));

    appCodename = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_codename");

    // bind UI Event
    SpannableStringBuilder builder =
        new SpannableStringBuilder(getString(R.string.fragment_my_app_download_disclaimer_title));
    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    // The bold range starts at the first occurrence of the bold text inside the title and runs for
    // its length. For example, the title "Read this disclaimer" with the bold text "disclaimer"
    // gives start 10 and end 20. The bold text must appear in the title.
    int start = getString(R.string.fragment_my_app_download_disclaimer_title)
        .indexOf(getString(R.string.fragment_my_app_download_disclaimer_title_bold));
    int startTag = getString(R.string.fragment_my_app_download_disclaimer_title)
        .indexOf(getString(R.string.fragment_my_app_download_disclaimer_title_bold));
    int endTag = startTag + getString(R.string.fragment_my_app_download_disclaimer_title_bold).length();
    // Exclusive bounds stop text inserted at either edge from becoming bold.
    builder.setSpan(boldSpan, start, endTag, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    views.disclaimerTitle.setText(builder);
    // The disclaimer toggle and the description's show button both start with the "show" label.
    views.disclaimerButton.setText(getString(R.string.fragment_my_app_download_disclaimer_button_show));
    views.disclaimerButton.setOnClickListener(new DisclaimerToggleClickListener(this));
    views.descriptionShowButton.setText(getString(R.string.fragment_my_app_download_disclaimer_button_show));
    views.descriptionHideButton.setText(getString(R.string.fragment_my_app_download_disclaimer_button_hide));
    views.descriptionShowButton.setOnClickListener(new ExpandTextClickListener(this));
    views.descriptionHideButton.setOnClickListener(new CollapseTextClickListener(this));

    // processing view
    if (firstLoad) {
      // The flag is cleared before the connectivity check. An offline first load therefore shows
      // the toast, leaves request null, and is not retried when the view is rebuilt.
      firstLoad = false;

      if (AppUtils.isNetworkConnected(getActivity())) {
        loader = new AppPrefs(getActivity());

        // Sends a GET to the store endpoint with the codename appended as its last path segment.
        request = new AuthenticatedGetRequest(
            this,
            Request.Method.GET,
            String.format("%s/%s", "https://app.appmaker.example/api/app/store", appCodename),
            new DownloadResponseListener(this),
            new ErrorBodyLoggerB(this)
        );
        AppController.getInstance().addRequest(request, "view_my_app_download");
      } else {
        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
      }
    } else if (app != null) {
      // Restores the content from the cached app when the view is rebuilt during this instance's
      // lifetime.
      bindApp(this);
    }

    return view;
  }

  /**
   * Copies the fields of fragment.app into the views and attaches the click listeners. It needs
   * views and app to be non-null and the fragment to be attached, because getString and getContext
   * are used throughout.
   */
  public static void bindApp(MyAppDownloadFragment fragment) {
    fragment.views.toolbarTitle.setText(
        fragment.getString(R.string.fragment_my_app_download_toolbar_title)
    );
    fragment.views.appName.setText(fragment.app.name);
    // The publish date, then the system version and app version in that order, fill the format
    // strings using the device's default locale.
    fragment.views.contentCreate.setText(String.format(
        Locale.getDefault(),
        fragment.getString(R.string.fragment_my_app_download_content_create),
        fragment.app.publishDate
    ));
    fragment.views.versionLabel.setText(String.format(
        Locale.getDefault(),
        fragment.getString(R.string.fragment_my_app_download_version_label),
        fragment.app.systemVersion,
        fragment.app.appVersion
    ));

    // feature graphic
    if (fragment.app.featureGraphic != null) {
      // The feature graphic and both screenshots use the same image path, while the icon uses its
      // own path. Each stored name is appended as it is. A null name skips loading and leaves the
      // view showing whatever it held before.
      String url = new StringBuilder("https://www.appmaker.example/api/appimage/")
          .append(fragment.app.featureGraphic)
          .toString();
      Glide.with(fragment.getContext())
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(fragment.views.featureGraphic);
      // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
      fragment.views.featureGraphic.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    // app icon
    if (fragment.app.icon != null) {
      String url = new StringBuilder("https://www.appmaker.example/api/appicon/")
          .append(fragment.app.icon)
          .toString();
      Glide.with(fragment.getContext())
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(fragment.views.appIcon);
      fragment.views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    fragment.views.shortDescription.setText(fragment.app.shortDescription);

    // verified email & phone
    if (fragment.app.verifiedEmail == 1) {
      fragment.views.verifiedEmail.setVisibility(View.VISIBLE);
    } else {
      fragment.views.verifiedEmail.setVisibility(View.GONE);
    }

    if (fragment.app.verifiedPhone == 1) {
      fragment.views.verifiedPhone.setVisibility(View.VISIBLE);
    } else {
      fragment.views.verifiedPhone.setVisibility(View.GONE);
    }

    // screenshots
    if (fragment.app.screenshot1 != null) {
      String url = new StringBuilder("https://www.appmaker.example/api/appimage/")
          .append(fragment.app.screenshot1)
          .toString();
      Glide.with(fragment.getContext())
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(fragment.views.screenshot1);
      fragment.views.screenshot1.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    if (fragment.app.screenshot2 != null) {
      String url = new StringBuilder("https://www.appmaker.example/api/appimage/")
          .append(fragment.app.screenshot2)
          .toString();
      Glide.with(fragment.getContext())
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(fragment.views.screenshot2);
      fragment.views.screenshot2.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    // app info
    fragment.views.appDescription.setText(fragment.app.description);
    fragment.views.appWebsite.setText(fragment.app.web);
    fragment.views.appEmail.setText(fragment.app.email);
    fragment.views.appPhone.setText(fragment.app.phone);

    // These listeners are attached even when the text is null or empty.
    fragment.views.appEmail.setOnClickListener(new SendEmailClickListener(fragment));
    fragment.views.appPhone.setOnClickListener(new DialPhoneClickListener(fragment));
    fragment.views.appWebsite.setOnClickListener(new OpenUrlClickListener(fragment));

    // app screenshot
    fragment.views.screenshot1.setOnClickListener(new ImagePreviewClickListener(fragment));
    fragment.views.screenshot2.setOnClickListener(new SecondImagePreviewClickListener(fragment));

    // Checks the length of the description text that was just set. Above 250 characters, for
    // example 251, the text is clamped to four lines and only the show button is made visible. At
    // 250 or fewer, both buttons are hidden.
    if (fragment.views.appDescription.length() > 250) {
      fragment.views.descriptionShowButton.setVisibility(View.VISIBLE);
      fragment.views.appDescription.setMaxLines(4);
    } else {
      fragment.views.descriptionShowButton.setVisibility(View.GONE);
      fragment.views.descriptionHideButton.setVisibility(View.GONE);
    }

    // download button
    if (fragment.app.apkFlag == 1) {
      fragment.views.downloadButton.setVisibility(View.VISIBLE);
    } else {
      fragment.views.downloadButton.setVisibility(View.GONE);
    }
    fragment.views.downloadButton.setOnClickListener(new OpenDownloadAppDialogListener(fragment));

    fragment.views.complainButton.setOnClickListener(new ComplainClickListener(fragment));
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applies only when onStop cancelled a request before any app arrived. A new request object is
    // built that reuses the old URL.
    if (request != null && request.isCanceled() && app == null) {
      request = new AuthenticatedGetRequest(
          this,
          Request.Method.GET,
          request.getUrl(),
          new DownloadResponseListener(this),
          new ErrorBodyLoggerB(this)
      );
      AppController.getInstance().addRequest(request, "view_my_app_download");
    }
  }

  @Override
  public void onStop() {
    if (request != null) {
      // Cancelling stops Volley from delivering the response to the listeners while the fragment
      // is stopped.
      request.cancel();
    }
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Resetting the flag makes the next onCreateView of this instance fetch again instead of
    // rebinding.
    firstLoad = true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The web item opens the app's short link, built from the codename, in whatever app handles a
    // view intent.
    if (item.getItemId() == R.id.web) {
      getContext().startActivity(new Intent(
          Intent.ACTION_VIEW,
          Uri.parse(new StringBuilder("https://s.appmaker.example/").append(appCodename).toString())
      ));
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Holds the looked-up views. toolbarTitle is found in the activity rather than in this
   * fragment's layout, so the activity must already contain it when onCreateView runs.
   */
  public static class Views {
    public final TextView toolbarTitle;
    public final TextView appName;
    public final TextView contentCreate;
    public final TextView versionLabel;

    public final TextView disclaimerTitle;
    public final TextView disclaimerContent;
    public final TextView disclaimerButton;

    public final TextView appDescription;
    public final TextView descriptionShowButton;
    public final TextView descriptionHideButton;
    public final ImageView featureGraphic;
    public final ImageView appIcon;
    public final TextView shortDescription;

    public final LinearLayout verifiedEmail;
    public final LinearLayout verifiedPhone;

    public final ImageView screenshot1;
    public final ImageView screenshot2;

    public final TextView appWebsite;
    public final TextView appEmail;
    public final TextView appPhone;

    public final LinearLayout downloadButton;
    public final TextView complainButton;

    public Views(View view, Activity activity) {
      toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
      appName = (TextView) view.findViewById(R.id.name_app);
      contentCreate = (TextView) view.findViewById(R.id.content_create);
      versionLabel = (TextView) view.findViewById(R.id.version_label);
      disclaimerTitle = (TextView) view.findViewById(R.id.fragment_my_app_download_disclaimer_title);
      disclaimerContent = (TextView) view.findViewById(R.id.fragment_my_app_download_disclaimer_content);
      disclaimerButton = (TextView) view.findViewById(R.id.fragment_my_app_download_disclaimer_button);
      appDescription = (TextView) view.findViewById(R.id.app_description);
      descriptionShowButton = (TextView) view.findViewById(R.id.app_description_button_show);
      descriptionHideButton = (TextView) view.findViewById(R.id.app_description_button_hide);
      featureGraphic = (ImageView) view.findViewById(R.id.feature_graphic);
      appIcon = (ImageView) view.findViewById(R.id.app_icon);
      shortDescription = (TextView) view.findViewById(R.id.short_description);
      verifiedEmail = (LinearLayout) view.findViewById(R.id.verified_email);
      verifiedPhone = (LinearLayout) view.findViewById(R.id.verified_phone);
      screenshot1 = (ImageView) view.findViewById(R.id.app_play_store_screenshot1);
      screenshot2 = (ImageView) view.findViewById(R.id.app_play_store_screenshot2);
      appWebsite = (TextView) view.findViewById(R.id.app_website);
      appEmail = (TextView) view.findViewById(R.id.app_email);
      appPhone = (TextView) view.findViewById(R.id.app_phone);
      downloadButton = (LinearLayout) view.findViewById(R.id.button_download_app);
      complainButton = (TextView) view.findViewById(R.id.complain);
    }
  }
}
