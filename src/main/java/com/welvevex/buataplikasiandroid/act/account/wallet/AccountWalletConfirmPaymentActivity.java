package com.welvevex.buataplikasiandroid.act.account.wallet;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.locale.LocaleActivity;
import account.wallet.ConfirmPaymentFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.R.ViewIds;

public class AccountWalletConfirmPaymentActivity extends LocaleActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must precede the lookups below, which need act_default's toolbar and container.
		setContentView(R.layout.act_default);

		Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().m(true);
			setTitle(null);
		}
		
		// Guarded so a recreated activity keeps the restored fragment rather than gaining a second
		// one.
		if (savedInstanceState == null) {
			ConfirmPaymentFragment fragment = new ConfirmPaymentFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
			fragmentTransaction.b(ViewIds.container, fragment);
			fragmentTransaction.e();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			// Up returns to the previous screen as Back does; true marks it handled.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
