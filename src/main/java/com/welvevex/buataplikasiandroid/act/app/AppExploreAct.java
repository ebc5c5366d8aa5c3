/*
 * Shows the app explore screen: it logs a screen view to Firebase Analytics, sets up a toolbar
 * with a back arrow and a fixed title, and puts a MelsaNorFragment into the container. Up
 * navigation goes through the normal Back behaviour.
 */
package com.welvevex.buataplikasiandroid.act.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;
import app.melsanor.MelsaNorFragment;
import app.locale.LocaleActivity;

public class AppExploreAct extends LocaleActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.act_default);

    // Obtain the FirebaseAnalytics instance.
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    AnalyticsLogger.logScreen(mFirebaseAnalytics, "AppExploreAct");

    // Init widget
    Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // The action bar title is cleared because the text is shown in the layout's own
      // toolbar_title view instead.
      setTitle(null);
    }

    final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    toolbarTitle.setText(getString(R.string.app_explore));

    // open fragment
    if (savedInstanceState == null) {
      MelsaNorFragment fragment = new MelsaNorFragment();
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.container, fragment);
      ft.commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int itemId = item.getItemId();
    // The up arrow is handled as Back and consumed here; every other item goes to the superclass.
    if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
