/*
 * Shows the detail of one wallet top-up. Each onCreate clears any restored fragment, reads the
 * top-up id from the launching intent and, if the device is online and the session is logged in,
 * sends a GET for that id whose success and error listeners are given this activity. The request
 * is kept in detailRequest so that onStop can cancel it while it is still unanswered and onRestart
 * can resend it to the same URL.
 */
package com.welvevex.buataplikasiandroid.act.account.wallet;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.locale.LocaleActivity;
import app.model.WalletTransaction;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.wallet.ui.AuthJsonRequest;
import app.wallet.ui.TopupDetailErrorListener;
import app.wallet.ui.TopupDetailResponseListener;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class AccountWalletDetailActivity extends LocaleActivity {

	/**
	 * This is created only when the device is online, so it stays null after the no-connection
	 * toast.
	 */
	public AppPrefs session;
	public WalletTransaction walletModel;
	/**
	 * This holds whatever the intent carried. If the extra is missing it is null, and
	 * String.format then builds a URL ending in "/null".
	 */
	public String topupId;
	/**
	 * This has the StringRequest type, yet it holds an AuthJsonRequest, which must therefore
	 * extend StringRequest. Each loadDetail call replaces it.
	 */
	public StringRequest detailRequest;
	/**
	 * This matches Volley's Request.Method.GET, which is 0, and is passed as the HTTP method of
	 * the detail request.
	 */
	public static final int METHOD_GET = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_default);

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			setTitle(null);
		}
		
		// The extra is read and the request sent on each creation. A restored payment fragment has
		// no walletModel yet, so it is removed; the response adds a new one.
		{
			Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
			if (restored != null) {
				// commitNow removes the fragment synchronously, so the container is already empty
				// before any response listener can add a fragment.
				getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
			}

			topupId = this.getIntent().getStringExtra(
					"com.welvevex.buataplikasiandroid.topup_wallet");

			// The network check comes before the login check, so an offline user sees only the
			// connection toast, even when not logged in.
			if(AppUtils.isNetworkConnected(this)) {
				session = new AppPrefs(this);
				if (session.isLoggedIn()) {
					// The id is joined with a slash, so an id of 42 gives
					// ".../api/wallet/detail/42".
					String url = String.format("%s/%s",
							"https://backend.example/api/wallet/detail", topupId);

					loadDetail(url);
				} else {
					Toast.makeText(this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				// The up arrow is routed to onBackPressed and returns true, and any other item is
				// passed to super.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		// This is null when no request was sent. Otherwise an unanswered request is cancelled on
		// stop, since its listeners hold this activity.
		if (detailRequest != null && !detailRequest.hasHadResponseDelivered()) {
			detailRequest.cancel();
		}
		super.onStop();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// This resends only a request that onStop cancelled. If a response was already delivered
		// before the stop, it was not cancelled, so nothing is sent again. The old request's URL
		// is reused, so topupId is not read again.
		if (detailRequest != null && detailRequest.isCanceled()) {
			loadDetail(detailRequest.getUrl());
		}
	}

	private void loadDetail(String url) {
		// Both listeners get this activity, which is why the request is cancelled in onStop while
		// it is still unanswered.
		detailRequest = new AuthJsonRequest(this, METHOD_GET, url,
				new TopupDetailResponseListener(this), new TopupDetailErrorListener(this));
		// The request is handed to AppController under the tag "view_detail_topup". It is stored
		// in detailRequest before this call, so onStop always sees the request that is currently
		// in flight.
		AppController.getInstance().addRequest(detailRequest, "view_detail_topup");
	}

}
