/*
 * Places ConfirmPaymentFragment in act_default under a toolbar that has an up arrow and an empty
 * title. The fragment is committed only on a fresh start, and the home item triggers a back press.
 * No analytics event is logged.
 */
package com.welvevex.buataplikasiandroid.act.account.wallet;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.locale.LocaleActivity;
import account.wallet.ConfirmPaymentFragment;

import com.welvevex.buataplikasiandroid.R;

public class AccountWalletConfirmPaymentActivity extends LocaleActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_default);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// A null title keeps the activity label out of the toolbar.
			setTitle(null);
		}
		
		// When the activity is recreated, the fragment manager restores the existing
		// ConfirmPaymentFragment, so adding only without saved state avoids a duplicate.
		if (savedInstanceState == null) {
			ConfirmPaymentFragment fragment = new ConfirmPaymentFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, fragment);
			fragmentTransaction.commit();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				// The up arrow leads to onBackPressed and returns true. Every other id reaches
				// super.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
