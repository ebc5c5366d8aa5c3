/*
 * Lists CodeValue entries for choosing a payment type. Each row shows the code as a title and the
 * name as a detail, either as plain text or as HTML in a WebView. Tapping a row copies the count,
 * code and amount of the payment type at that index into the fragment's cart, then goes back.
 */
package app.cart2;

import app.cart.PaymentTypeFragment;
import app.model.CodeValue;
import app.util2.WidgetWebViewHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class InfoAdapter extends ArrayAdapter<CodeValue> {
    public final Context context;
    public final int layoutResId;
    public final ArrayList<CodeValue> items;
    public final PaymentTypeFragment fragment;

    public InfoAdapter(Context context, int layoutResId, ArrayList<CodeValue> items, PaymentTypeFragment fragment) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.fragment = fragment;
    }

    public int getCount() {
        return items.size();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final CodeValue code = items.get(position);

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, parent, false);
        }

        // A new holder on every bind, so the row's tag is replaced each time.
        InfoHolder holder = new InfoHolder(view);
        view.setTag(holder);

        holder.title.setText(code.code);
        // An amount of 1 selects the HTML path; any other value shows the name as plain text.
        if (code.amount == 1) {
            holder.webView.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            final WebView webView = holder.webView;
            WidgetWebViewHelper.configureWebView(context, webView);
            String data = code.name;
            // Text without both angle brackets is treated as plain, so "a\nb" becomes "a<br />b"
            // and its line breaks survive as HTML.
            if (!data.contains("<") || !data.contains(">")) {
                data = data.replaceAll("\n", "<br />");
            }
            // Wraps the detail in a full page with a viewport meta tag, an external stylesheet and
            // CSS that limits images to the row width.
            String myHtmlString = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www.w3schools.com/w3css/4/w3pro.css\"></head><body>"
                    + "<style type=\"text/css\">body,* {font-size: medium;}img{display: inline;height: auto;max-width: 100% !important;}</style>"
                    + data + "</body></html>";
            webView.loadDataWithBaseURL("", myHtmlString,
                    "text/html", "UTF-8", "");
        } else {
            holder.webView.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(code.name);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indexes fragment.paymentTypes with the row position, so the choice depends on
                // that list lining up with items.
                fragment.selectedIndex = position;
                fragment.cart.itemCount = fragment.paymentTypes.get(fragment.selectedIndex).count;
                fragment.cart.orderStatus = fragment.paymentTypes.get(fragment.selectedIndex).code;
                fragment.cart.packageCount = fragment.paymentTypes.get(fragment.selectedIndex).amount;
                // Leaves the screen right after the choice is stored.
                fragment.getActivity().onBackPressed();
            }
        });
        return view;
    }

    public static class InfoHolder {
        public final TextView title;
        public final TextView text;
        public final WebView webView;

        public InfoHolder(View row) {
            title = row.findViewById(R.id.title);
            text = row.findViewById(com.welvevex.buataplikasiandroid.R.id.detail);
            webView = row.findViewById(com.welvevex.buataplikasiandroid.R.id.detail_web);
        }
    }
}
