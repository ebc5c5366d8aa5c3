/*
 * Hosts WalletFragment in the act_default container under a toolbar with an up arrow and no title,
 * and passes the screen name "AccountWalletActivity" to AnalyticsLogger every time onCreate runs.
 * The fragment is added only when there is no saved state, and the up arrow works as back.
 */
package com.welvevex.buataplikasiandroid.act.account.wallet;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsLogger;
import app.locale.LocaleActivity;
import account.wallet.WalletFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

public class AccountWalletActivity extends LocaleActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_default);
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// This runs on recreation too, since onCreate runs again.
		AnalyticsLogger.logScreen(mFirebaseAnalytics, "AccountWalletActivity");

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// The title is cleared so the toolbar does not show the activity label.
			setTitle(null);
		}

		// Restored state already includes the earlier WalletFragment, so the add is limited to a
		// fresh start. Otherwise a second fragment would sit over the first.
		if (savedInstanceState == null) {
			WalletFragment fragment = new WalletFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, fragment);
			fragmentTransaction.commit();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			// Up is mapped to onBackPressed and reported as handled with true. Other items go to
			// the superclass.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
