package app.itemview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.model.ShopItem;
import app.model.ViewBox;
import app.session.AppPrefs;
import app.ui.ServiceVariantSheet;

/**
 * A service item (list type 1) as ItemViewAct shows it: its title, description, the shop that
 * offers it, today's working hours (all of them on a tap) and its place. Buy opens the service's
 * variant sheet, whose own buy button (CartClickListener) takes the chosen variant and dates to
 * the service cart. Without the item (the screen restored after the app was closed) only the retry
 * button shows, which loads the item again.
 */
public class AppDetailFragment extends Fragment {

    public ShopItem item;

    /** The same item, read by the listeners of the shop, description and message rows. */
    public ShopItem product;

    public AppPrefs prefs;

    public Views binding;

    /** The variant sheet Buy opened last; null before. */
    public ServiceVariantSheet serviceSheet;

    public static class Views {
        public final TextView toolbarTitle, title, description, shopName, workingHour, origin;
        public final View content, descriptionButton, workingHourLayout, messageButton, shopLayout;
        public final Button buyButton, retryButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            content = view.findViewById(R.id.service_info_layout);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.service_info_description);
            descriptionButton = view.findViewById(R.id.service_info_description_button);
            shopLayout = view.findViewById(R.id.seller_info_layout);
            shopName = view.findViewById(R.id.seller_info_name);
            messageButton = view.findViewById(R.id.button_message);
            workingHourLayout = view.findViewById(R.id.service_check_working_hour_layout);
            workingHour = view.findViewById(R.id.service_check_working_hour);
            origin = view.findViewById(R.id.service_info_origin);
            buyButton = view.findViewById(R.id.button_buy);
            retryButton = view.findViewById(R.id.retry_button);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_view_service, container, false);
        binding = new Views(view, getActivity());
        prefs = new AppPrefs(getContext());
        if (getActivity() instanceof ItemViewAct) {
            item = ((ItemViewAct) getActivity()).item;
            product = ((ItemViewAct) getActivity()).product;
        }
        binding.retryButton.setOnClickListener(new RetryClickListener(this));
        binding.content.setVisibility(product == null ? View.GONE : View.VISIBLE);
        binding.retryButton.setVisibility(product == null ? View.VISIBLE : View.GONE);
        if (product == null) {
            return view;
        }

        binding.toolbarTitle.setText(product.title);
        binding.title.setText(product.title);
        binding.description.setText(product.content);
        binding.descriptionButton.setOnClickListener(new DescriptionClickListener(this));
        binding.shopName.setText(product.appName);
        binding.shopLayout.setOnClickListener(new AppViewClickListener(this));
        // a shop's partner can be written to, unless the item hides it
        binding.messageButton.setVisibility(product.partnerViewUid != null && product.hideInfoMessage != 1 ? View.VISIBLE : View.GONE);
        binding.messageButton.setOnClickListener(new MessageClickListener(this));

        if (product.workingHour) {
            // dayScheduleAlt starts on Monday; DAY_OF_WEEK runs from Sunday (1) to Saturday (7)
            ViewBox today = product.dayScheduleAlt[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
            if (today.height == 1) {
                binding.workingHour.setText(String.format(Locale.getDefault(), getString(R.string.item_view_service_working_hour_format),
                        today.paddingLeft, today.paddingRight, today.paddingTop, today.paddingBottom));
            }
            // the sheet lists the days the service is open
            ArrayList<ViewBox> openDays = new ArrayList<>();
            for (ViewBox day : product.daySchedules) {
                if (day.fullWidth) {
                    openDays.add(day);
                }
            }
            binding.workingHourLayout.setOnClickListener(new WorkingHourClickListener(this, openDays));
        } else {
            binding.workingHourLayout.setVisibility(View.GONE);
        }

        if (item.setOriginFlag) {
            binding.origin.setText(item.originAddress);
            binding.origin.setOnClickListener(new NavigateToLocationListener(this));
        } else {
            binding.origin.setVisibility(View.GONE);
        }

        if (product.textBuy != null) {
            binding.buyButton.setText(product.textBuy);
        }
        binding.buyButton.setVisibility(product.purchasable && product.isOpen == 1 ? View.VISIBLE : View.GONE);
        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceSheet = new ServiceVariantSheet();
                serviceSheet.serviceItem = product;
                serviceSheet.session = prefs;
                serviceSheet.buyClickListener = new CartClickListener(AppDetailFragment.this);
                serviceSheet.show(getActivity().getSupportFragmentManager(), ServiceVariantSheet.TAG);
            }
        });
        return view;
    }

    /** Loads the item again; ItemViewAct shows it in a new fragment. */
    public static void reload(AppDetailFragment fragment) {
        ((ItemViewAct) fragment.getActivity()).loadItem();
    }
}
