/*
 * Displays one app view that is fetched from the server, and lets its owner edit it. loadAppView
 * sends a POST request whose response and error listeners get this activity, and the result is
 * stored in the public fields such as appState. The request is kept in a field so that onStop can
 * cancel it if it is still pending and onStart can send it again. The edit screens report back
 * through onActivityResult to trigger a reload, and any other result is passed to the WebView file
 * chooser callback. scrollToComponent moves the content to a component found by its view id.
 */
package com.welvevex.buataplikasiandroid.act.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.SearchAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.component.ComponentFragment;
import app.view.fragment.AppViewFragment;
import app.locale.LocaleActivity;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.session.ComponentRenderer;
import app.util.StringUtils;
import app.util2.AppUtils;

import view.AppViewChromeClient;
import view.AppViewErrorListener;
import view.AppViewRequest;
import view.AppViewResponseListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppViewAct extends LocaleActivity implements OnMapsSdkInitializedCallback {

  public static final int DEFAULT_CODE = 0;

  /**
   * Read from the launching intent; it is also passed on to the edit and search screens.
   */
  public String appViewId;
  /**
   * Null until a server response fills it. sortOrder is used as the index of the selected
   * component in components, and -1 means none is selected.
   */
  public AppConfigModel appState;
  /**
   * The last request sent by loadAppView, used by onStop and onStart.
   */
  public Request<?> request;
  public WebChromeClient webChromeClient;
  public SearchView searchView;
  public TextView toolbarTitle;
  public Toolbar toolbar;
  public ImageView logoView;
  /**
   * Pending WebView file chooser callback; onActivityResult answers it once and then clears it.
   */
  public ValueCallback<Uri[]> filePathCallback;
  /**
   * Path of the camera photo, used when the chooser result has no data.
   */
  public String cameraImagePath;
  public AppViewFragment contentHolder;
  public AppPrefs session;



  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
    appViewId = getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

    if (savedInstanceState == null || appState == null) {
      // Init web chrome client
      webChromeClient = new AppViewChromeClient(this);
      // load app data
      loadAppView();
    }
  }

  @Override
  public void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer) {
    switch (renderer) {
      case LEGACY:
        // This means the map is in legacy (non-latest) mode.
        break;
      case LATEST:
        // This means the map is using the latest rendering format.
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // get menu from menu xml folder
    if (appState != null && appState.isOwner) {
      MenuInflater inflater = getMenuInflater();
      // colorIcon 1 picks the black edit icon set, and any other value picks the default set.
      if (appState.colorIcon == 1) {
        inflater.inflate(R.menu.edit_black, menu);
      } else {
        inflater.inflate(R.menu.edit, menu);
      }
    }
    return super.onCreateOptionsMenu(menu);

  }

  /*
   * Button menu
   * */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    // The edit item is inflated only for owners, so appState is set by the time this runs.
    if (itemId == R.id.edit) {
      int selectedIndex = appState.sortOrder;
      // With a selected component (sortOrder 0 or more), that component's edit screen opens under
      // request 105. With -1, the app layout screen opens under 102. Both codes trigger a reload
      // on success.
      if (selectedIndex > -1) {
        ScreenComponent myComponent = appState.components.get(selectedIndex);
        Intent intent = new Intent(this, MyComponentUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appState.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", appState.layout);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", myComponent.uniqueId);
        intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", myComponent.category);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", myComponent.viewUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", appState.premiumFlag);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", appViewId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_type_segment", 1);
        startActivityForResult(intent, 105);
      } else {
        Intent intent = new Intent(this, MyAppLayoutActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", appState.uniqueId);
        startActivityForResult(intent, 102);
      }

    }
    // The superclass is still called after handling edit, so the return value does not show that
    // the item was consumed.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Without a network connection only a toast is shown, and the request field keeps its old value.
   */
  public final void loadAppView() {

    if (AppUtils.isNetworkConnected(this)) {

      final String url = "https://www.appbuilder.example/api/v3/app/view.php";
      session = new AppPrefs(this);

      // The listeners get this activity so that they can fill its fields when the reply arrives.
      // The request is stored before it is queued so that the lifecycle methods can find it. It is
      // tagged "view_app" in the shared queue.
      final Request<?> request = new AppViewRequest(this, Request.Method.POST, url,
              new AppViewResponseListener(this), new AppViewErrorListener(this));
      this.request = request;
      AppController.getInstance().addRequest(request, "view_app");
    } else {
      Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
  }


  @Override
  public void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    // A search query is passed to SearchAct along with this view's id so that the search is
    // limited to the current app view.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY);
      Intent searchIntent = new Intent(this, SearchAct.class);
      searchIntent.putExtra("com.welvevex.buataplikasiandroid.search_query", query);
      searchIntent.putExtra("com.welvevex.buataplikasiandroid.search_app_view_uid", appViewId);
      startActivity(searchIntent);
    }
  }

  // callback from component update and app layout screens, otherwise from the file chooser
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 105
            || requestCode == 102) {
      if (resultCode == Activity.RESULT_OK) {
        loadAppView();
      }
    } else {
      // Every request code other than 105 and 102 is treated as a file chooser result. In that
      // case the status bar is painted in the primary color again.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

      Uri[] results = null;
      // results stays null when the chooser was cancelled or the code is not 1, and null is still
      // sent to the callback to mean nothing was chosen.
      if (resultCode == Activity.RESULT_OK && requestCode == 1) {
        if (null == filePathCallback) {
          return;
        }
        // No intent data means a camera capture, so the file path saved earlier is used; otherwise
        // the picked content's URI string is used.
        if (data == null) {
          // If there is not data, then we may have taken a photo
          if (cameraImagePath != null) {
            results = new Uri[]{Uri.parse(cameraImagePath)};
          }
        } else {
          String dataString = data.getDataString();
          if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
          }
        }
      }

      if (filePathCallback == null) {
        return;
      }
      // The callback is cleared after a single use so that a later result cannot answer the same
      // chooser twice.
      filePathCallback.onReceiveValue(results);
      filePathCallback = null;
    }
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, perms, grantResults);
    // For code 227 the chrome client is rebuilt whatever the grant results are.
    if (requestCode == 227) {
      webChromeClient = new AppViewChromeClient(this);
    }
  }
  @Override
  public void onBackPressed() {

    // If the selected component has a WebView with history, Back moves within that page.
    // Otherwise, or when nothing is selected, the activity handles Back as usual.
    int selectedIndex = appState != null ? appState.sortOrder : -1;
    WebView webView = selectedIndex != -1 ? appState.components.get(selectedIndex).webView : null;
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onStop() {
    // Only a request whose response has not arrived yet is cancelled. onStart uses that canceled
    // state to decide whether to reload.
    if (request != null && !request.hasHadResponseDelivered()) {
      request.cancel();
    }
    super.onStop();
  }

  @Override
  public void onStart() {
    super.onStart();
    // A reload happens only if onStop cancelled the request, so a response already delivered is
    // not fetched again.
    if (request != null && request.isCanceled()) {
      loadAppView();
    }
  }


  @SuppressLint("SimpleDateFormat")
  public static File createImageFile(AppViewAct act) throws IOException {
    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
    String imageFileName = StringUtils.join("file_", timeStamp, "_");
    File storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES);
    return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
    );
  }

  public boolean hasPermission(int permissionCode) {
    // Code 1 checks fine location, 2 checks storage writing and 3 checks the camera; any other
    // code reports not granted.
    switch (permissionCode) {
      case 1: {
        return (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
      }
      case 3: {
        return (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
      }
      case 2: {
        return (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
      }
      default:
        return false;
    }
  }


  public void scrollToComponent(String appCategoryId) {

    int indexToScroll = -1;
    Object contentView = null;
    int pos = 0;
    // Finds the position of the first component whose viewUid matches, and leaves -1 if none
    // matches.
    for (ScreenComponent component : appState.components) {
      if (component.viewUid.equals(appCategoryId)) {
        indexToScroll = pos;
        break;
      }
      pos++;
    }

    // The content view is looked up only for a match, so the type checks below run only with a
    // valid index and a content holder.
    if (indexToScroll >= 0 && contentHolder != null) {
      contentView = contentHolder.content;
    }


    if (contentView != null && (contentView instanceof ViewPager)) {
      ViewPager viewPager = (ViewPager) contentView;
      // A pager jumps to the page directly; lists and grids simulate a tap on that item so that
      // their click handlers open it.
      viewPager.setCurrentItem(indexToScroll);
    } else if (contentView != null && (contentView instanceof ListView)) {
      ListView listView = (ListView) contentView;
      listView.performItemClick(listView.getChildAt(indexToScroll),
              indexToScroll, listView.getAdapter().getItemId(indexToScroll));
    } else if (contentView != null && (contentView instanceof GridView)) {
      GridView gridView = (GridView) contentView;
      gridView.performItemClick(gridView.getChildAt(indexToScroll),
              indexToScroll, gridView.getAdapter().getItemId(indexToScroll));
    } else if (contentView != null && (contentView instanceof RecyclerView)) {
      RecyclerView recyclerView = (RecyclerView) contentView;
      // A RecyclerView holder exists only for a bound item, so an item that is off screen gets no
      // click.
      if (recyclerView.findViewHolderForAdapterPosition(indexToScroll) != null) {
        recyclerView.findViewHolderForAdapterPosition(indexToScroll).itemView.performClick();
      }
    }

    // if not exists
    else if (indexToScroll == -1) {

      pos = 0;
      int posComp = -1;
      for (ScreenComponent comp : appState.components) {
        if (comp.viewUid.equals(appCategoryId)) {
          posComp = pos;
          break;
        }
        pos++;
      }

      if (posComp >= 0 && contentHolder != null) {

        // layout 2 shows the component directly in the content frame
        if (appState.layout == 2) {
          FrameLayout container = findViewById(R.id.content_frame);
          container.removeAllViews();
          ScreenComponent compoToShow = appState.components.get(posComp);
          container.addView(ComponentRenderer.createView(this, container,
                  compoToShow, appState.header, appState));

        } else {
          // otherwise open the component in a fragment
          ScreenComponent compoToShow = appState.components.get(posComp);
          ComponentFragment fragment = ComponentFragment.newInstance(compoToShow, appState.header, appState);
          FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
          ft.replace(R.id.container, fragment);
          ft.addToBackStack(fragment.getClass().getName());
          ft.commit();
        }
      }
    }
  }
}
