/*
 * Displays WithdrawalVerificationFragment inside act_default, under an untitled toolbar with an up
 * arrow. The fragment is created once per fresh start, and pressing up is handled as a back press.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.WithdrawalVerificationFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class AccountWithdrawalVerificationActivity extends LocaleActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_default);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// With a null title, the toolbar shows only the up arrow.
			setTitle(null);
		}
		
		// On recreation the fragment manager has already put back the verification fragment, so
		// skipping this add keeps a single copy in the container.
		if (savedInstanceState == null) {
			WithdrawalVerificationFragment fragment = new WithdrawalVerificationFragment();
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
				// The home id comes from the up arrow. It calls onBackPressed and returns true,
				// and any other ids fall through to super.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
}
