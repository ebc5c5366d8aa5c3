/*
 * Hosts WithdrawalFragment in the act_default container, under a toolbar that has an up arrow and
 * no title. The fragment is added only on a fresh start, and the up arrow triggers onBackPressed.
 */
package com.welvevex.buataplikasiandroid.act.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account.WithdrawalFragment;
import app.locale.LocaleActivity;

import com.welvevex.buataplikasiandroid.R;

public class AccountWithdrawalActivity extends LocaleActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_default);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Clearing the title leaves the toolbar blank apart from the up arrow.
			setTitle(null);
		}
		
		// A non-null savedInstanceState means the fragment was restored automatically, so it is
		// added only when the state is null to avoid two fragments in R.id.container.
		if (savedInstanceState == null) {
			WithdrawalFragment fragment = new WithdrawalFragment();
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
				// The up arrow behaves exactly like back. Returning true ends the handling, and
				// any other item goes to super.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
}
