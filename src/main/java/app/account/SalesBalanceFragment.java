/*
 * Shows the account sales balance and a withdraw button, loading the balance with a POST whose
 * token and language come from session. The isFirstLoad flag decides when to load: on the first
 * onCreateView, on the next onStart after onStop cancelled an undelivered request, and on the
 * first view creation after onDestroy. Request code 210 in onActivityResult reloads every time.
 * The listeners built in loadSalesBalance handle the reply.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.session.AppPrefs;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class SalesBalanceFragment extends Fragment {
    public StringRequest request;
    public AppPrefs session;
    public View view;
    public Views viewHolder;
    /**
     * Boxed flag that starts true; true means the next view creation or start must load.
     */
    public Boolean isFirstLoad = true;

    /**
     * session is replaced on each call before the request is built, because SalesBalanceRequest
     * reads its token and language from this field when Volley encodes the body.
     */
    public final void loadSalesBalance() {
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else {
            this.session = new AppPrefs(getActivity());

            boolean isLoggedIn = this.session.isLoggedIn();

            if (isLoggedIn) {
                this.request = new SalesBalanceRequest(
                        this,
                        com.android.volley.Request.Method.POST,
                        "https://www.builder.example/api/v3/account/sales_balance_view.php",
                        new SalesBalancePageResponseListener(this),
                        new SalesBalanceErrorListener(this)
                );

                // Kept in request so onStop can check whether a reply was delivered and cancel.
                AppController.getInstance().addRequest(this.request, "view_account_sales_balance");
            } else {
                Toast.makeText(getActivity(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 210 reloads regardless of resultCode or isFirstLoad.
        if (requestCode == 210) {
            this.loadSalesBalance();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_account_sales_balance, container, false);

        //mendapatkan views
        this.viewHolder = new Views(this.view, getActivity());
        this.view.setTag(this.viewHolder);

        // Inisialisasi preferences
        this.session = new AppPrefs(getActivity());

        // Tambah judul
        this.viewHolder.toolbarTitle.setText(getString(R.string.account_sales_balance_toolbar_title));

        // Saat tombol ditarik ditekan
        this.viewHolder.withdrawButton.setOnClickListener(new SalesWithdrawClickListener(this));

        // Only the first view creation of this instance loads. A view recreated later keeps the
        // old data unless a pending request was cancelled or request code 210 triggers a reload.
        if (this.isFirstLoad) {
            this.loadSalesBalance();

            this.isFirstLoad = false;
        }

        return this.view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Jika dihapus, maka harus dimuat ulang
        this.isFirstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A request cancelled in onStop before delivery is sent again.
        if (this.isFirstLoad && this.view != null) {
            // Trace: onCreateView loads and clears the flag, so the first onStart skips. If the
            // user leaves before the reply, onStop sets the flag, and this reload runs on return.
            // The view check skips loading when no view was created.
            this.loadSalesBalance();

            this.isFirstLoad = false;
        }
    }

    @Override
    public void onStop() {
        // A request cancelled here before delivery is sent again on the next start or view.
        if (this.request != null) {
            if (!this.request.hasHadResponseDelivered()) {
                this.isFirstLoad = true;
            }
            // A cancelled request reaches neither listener, so a stopped fragment's view is not
            // updated.
            this.request.cancel();
        }

        super.onStop();
    }

    /**
     * The toolbar title is looked up in the host activity; the balance text and button are looked
     * up in this fragment's view.
     */
    public static class Views {
        public final TextView toolbarTitle, totalBalance;
        public final Button withdrawButton;

        public Views(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.totalBalance = view.findViewById(R.id.total_balance);
            this.withdrawButton = view.findViewById(R.id.withdraw);
        }
    }
}
