/*
 * Opens the balance adjust dialog for one account. On click it builds a fresh
 * BalanceAdjustFragment and fills its fields from the adapter and the account.
 */
package app.report2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.UserProfile;
import app.ui.BalanceAdjustFragment;

public class BalanceAdjustListener implements View.OnClickListener {

  public final ReportBalanceAdapter host;
  public final UserProfile item;

  public BalanceAdjustListener(ReportBalanceAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // The fragment's fields are set before show(), so they are in place when the dialog first
    // runs.
    BalanceAdjustFragment fm = new BalanceAdjustFragment();
    fm.appUid = host.filter;
    fm.account = item;
    fm.request = host.request;
    fm.session = host.listener;
    fm.context = host.context;
    fm.adapter = host;
    // host.context must be an AppCompatActivity, or this cast throws ClassCastException.
    fm.show(((AppCompatActivity)host.context).getSupportFragmentManager(), "balance_adjust");
  }
}
