/*
 * Shows one product's detail page. On each view creation it builds a ProductViewHolder of widget
 * references, sizes the image slider from the screen width and wires the click listeners. On the
 * first bind of that view it takes the product from the hosting ItemViewAct and fills the price,
 * description, shipping, seller, review and closed-shop widgets, with the product's flag fields
 * showing or hiding whole sections. The options menu shares the product text or downloads the
 * image on the slider's current page. The static addToCart and addCartVariant methods check the
 * network and the login, then queue a POST through AppController and keep it in pendingRequest,
 * which onStop cancels.
 */
package app.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import app.ui.ProductVariantSheet;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.session.AppPrefs;
import app.model.ShopItem;
import app.order.adapter.ImagePagerAdapter;
import app.order.adapter.ReviewAdapter;
import app.product.ui.CtaHelper;
import app.color.ColorHex;
import androidx.core.content.ContextCompat;

/**
 * Fields are public, and the static cart methods reach sessionManager, holder and pendingRequest
 * through the fragment passed to them. The listener objects are also built with this fragment.
 */
public class ProductViewFragment extends Fragment {
    /**
     * Set in onAttach and used throughout onCreateView for colors, image loading and the review
     * list, so it is null before the fragment is attached.
     */
    public Context context;

    /**
     * Replaced on every onCreateView, so it always points at the widgets of the current view.
     */
    public ProductViewHolder holder;

    /**
     * Created in onCreateView. addToCart and addCartVariant call isLoggedIn on it, so they must
     * not run before the view has been created.
     */
    public AppPrefs sessionManager;

    /**
     * Copied from ItemViewAct during the first bind. It stays null when the host is another
     * activity, and onOptionsItemSelected dereferences it without a null check.
     */
    public ShopItem product;

    public ProductVariantSheet variantSheet;

    /**
     * Boxed Boolean that guards the product binding in onCreateView. Both destroy callbacks reset
     * it.
     */
    public Boolean firstLoad = true;

    /**
     * Holds only the most recently queued cart request. A later add replaces the reference, so
     * onStop can cancel only that latest one.
     */
    public StringRequest pendingRequest;

    public int stayAfterAdd;

    public View rootView;

    /**
     * Registering for the options menu here makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    public ProductViewFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Without a product no items are added. The menu appears only when
        // hideInfoMenu is exactly 0.
        if (product != null && product.hideInfoMenu == 0) {
            menuInflater.inflate(R.menu.list, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item_view_product, container, false);
        // The holder gets the activity because toolbarTitle is looked up in the activity's views.
        // The activity must already contain toolbar_title at this point.
        holder = new ProductViewHolder(rootView, getActivity());
        // Storing the holder as the root view's tag lets code that only has rootView get back to
        // the widget references.
        rootView.setTag(holder);

        getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");

        sessionManager = new AppPrefs(getContext());

        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.item_slider_height_from_width_ratio, typedValue, true);
        float ratioFloat = typedValue.getFloat();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The slider height is the screen width times a ratio read from resources, truncated by
        // the int cast. For example, width 1080 and ratio 0.6667 give 720.036, which becomes 720.
        int sliderHeight = (int) (width * ratioFloat);
        // These new params carry no rules or margins, so any placement set in XML on sliderLayout
        // is replaced by full width and the computed height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sliderHeight);
        holder.sliderLayout.setLayoutParams(layoutParams);

        // Listeners are wired before the firstLoad check, so each recreated view gets them even on
        // paths where the product data is not rebound.
        View.OnClickListener openDiscussion = new DiscussionOpenClickListener(this);

        holder.discussionLayout.setOnClickListener(openDiscussion);

        View.OnClickListener buyClickListener = new BuyClickListener(this);
        // The buy listener goes on addCartButton (button_buy), and the add-cart listener goes on
        // cartButton (button_cart).
        holder.addCartButton.setOnClickListener(buyClickListener);

        View.OnClickListener addCartClickListener = new AddCartClickListener(this);
        holder.cartButton.setOnClickListener(addCartClickListener);

        String colorString = ColorHex.withAlpha(ContextCompat.getColor(context, R.color.colorPrimary), 10);
        // The primary color goes through ColorHex.withAlpha and then through Color.parseColor.
        // parseColor throws IllegalArgumentException if the returned string is not a color format
        // it recognises.
        holder.variantView.setBackgroundColor(Color.parseColor(colorString));

        holder.descriptionButton.setText(getString(R.string.item_view_product_info_description_see_more));

        // Each view binds the product data once. onDestroyView resets the flag, so a recreated
        // view binds it again.
        if (firstLoad) {
            firstLoad = false;

            // product is assigned only when the host is ItemViewAct. Otherwise it keeps its
            // previous value, which is null on a first creation. In that case every product field
            // is skipped and only the closed-shop block below runs.
            if (getActivity() instanceof ItemViewAct) {
                product = ((ItemViewAct) getActivity()).product;
            }

            if (product != null) {
                holder.toolbarTitle.setText(product.title);

                if (product != null && product.shareList != null) {
                    holder.sliderPager.setAdapter(new ImagePagerAdapter(getActivity(), product.shareList));

                    CircleIndicator indicator = (CircleIndicator) rootView.findViewById(R.id.slider_indicator);
                    // The page indicator is attached only for two or more images. With zero or one
                    // image it is hidden. With a null shareList the pager gets no adapter at all.
                    if (product.shareList.size() > 1)
                        indicator.setViewPager(holder.sliderPager);
                    else
                        indicator.setVisibility(View.GONE);
                }

                holder.title.setText(product.title);

                // The price is grouped with the default locale. For example, currency "IDR" and
                // price 150000 give "IDR 150,000" in an English locale and "IDR 150.000" in an
                // Indonesian one. A zero or negative price hides the view and clears its text.
                if (product.price > 0) {
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText(String.format(Locale.getDefault(),
                            "%s %s",
                            product.currency,
                            numberFormat.format(product.price)));
                } else {
                    holder.price.setText(null);
                    holder.price.setVisibility(View.GONE);
                }

                View.OnClickListener listenerDescriptionClicked = new ProductDescriptionClickListener(this);
                holder.descriptionButton.setOnClickListener(listenerDescriptionClicked);

                // Only the visibility follows useVariant. The variant click listener below is
                // attached in both cases.
                if (product.useVariant) {
                    holder.variantLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.variantLayout.setVisibility(View.GONE);
                }

                holder.variantLayout.setOnClickListener(new VariantLayoutClickListener(this));

                // An empty or null variant list hides the count. A non-empty list sets the text
                // and leaves the visibility as the layout defines it.
                if (product.productVariants != null && product.productVariants.size() > 0) {
                    holder.variantNum.setText(String.format(Locale.getDefault(),
                            getString(R.string.item_view_product_variant_label),
                            product.productVariants.size()));
                } else
                    holder.variantNum.setVisibility(View.GONE);

                holder.description.setText(product.content);

                // show an option to collapse or expand the content description if the content is too long
                if (holder.description.length() > 250) {
                    holder.descriptionButton.setVisibility(View.VISIBLE);
                    holder.description.setMaxLines(4);
                } else {
                    holder.descriptionButton.setVisibility(View.GONE);
                    holder.description.setTextIsSelectable(true);
                }

                // Shipping details appear only when useExpedition is exactly 1 and the product is
                // purchasable. The hideInfoProduct block further down sets productInfoLayout
                // again, so its visibility decides the final state of that layout.
                if (product.useExpedition == 1 && product.purchasable) {
                    holder.weight.setText(String.format(Locale.getDefault(),
                            getString(R.string.item_view_weight_format), product.weight));
                    holder.origin.setText(String.format(Locale.getDefault(),
                            getString(R.string.item_view_origin_format),
                            product.districtName, product.cityName, product.provinceName));
                    holder.expedition.setText(product.expedition);

                    holder.expeditionLayout.setVisibility(View.VISIBLE); // weight & expedition
                    holder.productInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.expeditionLayout.setVisibility(View.GONE); // weight & expedition
                    holder.productInfoLayout.setVisibility(View.GONE);
                }

                holder.sellerName.setText(product.appName);

                // These two formats have no explicit Locale, so String.format uses the default
                // locale with the resource format strings.
                holder.soldText.setText(String.format(getString(R.string.item_view_info_sold), product.sold));
                holder.quantityText.setText(String.format(getString(R.string.item_view_info_stock), product.quantity));

                // "%d%%" turns 85 into "85%". %d requires an integral value, or String.format
                // throws IllegalFormatConversionException.
                holder.sellerDiscussionRate.setText(String.format(Locale.getDefault(), "%d%%", product.sellerDiscussionRate));
                holder.sellerMessageRate.setText(String.format(Locale.getDefault(), "%d%%", product.sellerMessageRate));

                String urlImage;
                // A non-null partnerViewUid chooses the userphoto base URL and a message-opening
                // click on the seller block. Otherwise the appicon base URL and an app-view click
                // are used.
                if (product.partnerViewUid != null) {
                    urlImage = UrlBuilder.fromBase("https://www.shop.example/api/userphoto/").append(product.appIcon).toString();

                    View.OnClickListener listenerOpenMessageClicked = new OpenMessageClickListener(this);
                    holder.sellerInfoLayout.setOnClickListener(listenerOpenMessageClicked);
                } else {
                    urlImage = UrlBuilder.fromBase("https://www.shop.example/api/appicon/").append(product.appIcon).toString();

                    View.OnClickListener listenerOpenAppViewClicked = new OpenAppViewClickListener(this);
                    holder.sellerInfoLayout.setOnClickListener(listenerOpenAppViewClicked);
                }

                final ImageView imageView = holder.sellerImage;
                // The seller image is loaded asynchronously into RoundedPhotoTarget. The same
                // ImageView is passed to it twice.
                CtaHelper.loadImage(context, urlImage)
                        .apply(AppUtils.createImageOptions())
                        .into(new RoundedPhotoTarget(this, imageView, imageView));

                // ".##" keeps up to two fraction digits with no forced integer digit and uses the
                // default locale's separator. For example, 4.567 gives "4.57" and 0.5 gives ".5".
                // An exact zero skips this format and shows String.valueOf's "0.0".
                DecimalFormat randomFormat = new DecimalFormat(".##");
                if (product.sellerRating == 0.0) {
                    holder.sellerRating.setText(String.format(Locale.getDefault(),
                            getString(R.string.item_view_info_seller_rating),
                            String.valueOf(product.sellerRating)));
                } else {
                    holder.sellerRating.setText(String.format(Locale.getDefault(),
                            getString(R.string.item_view_info_seller_rating),
                            randomFormat.format(product.sellerRating)));
                }

                View.OnClickListener listenerSendMessageClicked = new MessageButtonClickListener(this);
                holder.messageButton.setOnClickListener(listenerSendMessageClicked);

                // Each hide flag hides its section only when it equals exactly 1; any other value
                // shows it. The purchasable block below runs afterwards, so a non-purchasable
                // product hides these sections again whatever hideInfo says.
                if (product.hideInfo == 1) {
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.soldText.setVisibility(View.GONE);
                    holder.reviewLayout.setVisibility(View.GONE);
                    holder.discussionLayout.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.GONE);
                } else {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.soldText.setVisibility(View.VISIBLE);
                    holder.reviewLayout.setVisibility(View.VISIBLE);
                    holder.discussionLayout.setVisibility(View.VISIBLE);
                    // Variant products never show the stock card, even when info is shown, because
                    // stock is shown per variant.
                    if (product.useVariant) {
                        holder.quantityLayout.setVisibility(View.GONE);
                    } else {
                        holder.quantityLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (product.hideInfoSeller == 1) {
                    holder.sellerInfoLayout.setVisibility(View.GONE);
                } else {
                    holder.sellerInfoLayout.setVisibility(View.VISIBLE);
                }
                if (product.hideInfoProduct == 1) {
                    holder.productInfoLayout.setVisibility(View.GONE);
                } else {
                    holder.productInfoLayout.setVisibility(View.VISIBLE);
                }
                if (product.hideInfoMessage == 1) {
                    holder.messageButton.setVisibility(View.GONE);
                } else {
                    holder.messageButton.setVisibility(View.VISIBLE);
                }

                // The review list, rating, discussion count and buy button are filled in only for
                // purchasable products. The else branch hides all of them, together with the sold,
                // quantity and info sections.
                if (product.purchasable) {
                    View.OnClickListener listenerReviewClicked = new ItemReviewClickListener(this);
                    holder.reviewLayout.setOnClickListener(listenerReviewClicked);

                    // show rating & review
                    if (product.reviewCount > 0 && product.hideInfoRating == 0) {
                        holder.reviewSeeAllButton.setOnClickListener(listenerReviewClicked);

                        holder.reviewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        holder.reviewList.setAdapter(new ReviewAdapter(context, product.reviews));

                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_list);
                        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                                holder.reviewList.getContext(),
                                DividerItemDecoration.VERTICAL
                        );
                        itemDecoration.setDrawable(drawable);

                        // The list belongs to the freshly inflated view and is bound once per
                        // view, so each list gets only one divider decoration.
                        holder.reviewList.addItemDecoration(itemDecoration);

                        holder.reviewSeeAllButton.setVisibility(View.VISIBLE);
                        holder.reviewList.setVisibility(View.VISIBLE);
                        holder.ratingText.setVisibility(View.VISIBLE);
                    } else {
                        holder.reviewSeeAllButton.setVisibility(View.GONE);
                        holder.reviewList.setVisibility(View.GONE);
                        holder.ratingText.setVisibility(View.GONE);
                    }

                    // set review rating and discussion count
                    DecimalFormat format = new DecimalFormat(".##");
                    if (product.reviewRating == 0.0) {
                        holder.reviewText.setText(String.valueOf(product.reviewRating));
                    } else {
                        holder.reviewText.setText(format.format(product.reviewRating));
                    }
                    holder.discussionText.setText(String.format(getString(R.string.item_view_discussion_count),
                            product.discussionCount));

                    holder.addCartButton.setVisibility(View.VISIBLE);
                } else {
                    holder.reviewSeeAllButton.setVisibility(View.GONE);
                    holder.reviewList.setVisibility(View.GONE);
                    holder.ratingText.setVisibility(View.GONE);
                    holder.soldText.setVisibility(View.GONE);
                    holder.reviewLayout.setVisibility(View.GONE);
                    holder.discussionLayout.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.GONE);
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.addCartButton.setVisibility(View.GONE);
                }
                // A non-null textBuy replaces the button label even when the button was hidden
                // above.
                if (product.textBuy != null) {
                    holder.addCartButton.setText(product.textBuy);
                }

                if (product.priceBeforeDiscount > 0) {
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                    holder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                    holder.priceBeforeDiscount.setText(String.format(Locale.getDefault(),
                            "%s %s",
                            product.currency,
                            numberFormat.format(product.priceBeforeDiscount)));
                    // The strike-through flag is ORed into the existing paint flags, so other
                    // flags such as anti-aliasing are kept.
                    holder.priceBeforeDiscount
                            .setPaintFlags(holder.priceBeforeDiscount.getPaintFlags()
                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceBeforeDiscount.setVisibility(View.GONE);
                }
            }
            // This check runs even when product is null. In that case the closed layout is shown
            // with the layout's default status text. The shop counts as open only when isOpen is
            // exactly 1.
            if (product != null && product.isOpen == 1) {
                holder.closedLayout.setVisibility(View.GONE);
                holder.closeStatus.setVisibility(View.GONE);
            } else {
                holder.closedLayout.setVisibility(View.VISIBLE);
                holder.closeStatus.setVisibility(View.VISIBLE);
                if (product != null) {
                    holder.closeStatus.setText(product.closeStatus);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here as well means a fragment instance that is recreated after destruction
        // binds its product again.
        firstLoad = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share) {
            // The shared text is product.share, so product must be set before this menu item can
            // be used. FLAG_ACTIVITY_NEW_DOCUMENT opens the share target in its own recents entry.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, product.share);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.list_share_chooser)));
        } else if (id == R.id.download) {
            // The current page index must be inside shareList before it is used to build the image
            // URL. The menu also needs product to be set.
            if (getContext() != null && product.shareList != null && holder.sliderPager.getCurrentItem() < product.shareList.size()) {
                // The URL and the file name use the same pager index, read before the asynchronous
                // load starts.
                String url = UrlBuilder.fromBase("https://www.shop.example/api/listimage/").append(product.shareList.get(holder.sliderPager.getCurrentItem())).toString();
                final String imageName = product.shareList.get(holder.sliderPager.getCurrentItem());

                // The bitmap is loaded with Glide, and the context is checked again on arrival
                // because the fragment may have detached while the image loaded.
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                // The cast holds because the request was built with asBitmap.
                                Bitmap bitmap = (Bitmap) resource;
                                // The file name is the one taken from the pager when the load
                                // started.
                                if (getContext() != null) {
                                    AppUtils.confirmAndDownloadImage(getContext(), bitmap, imageName);
                                }
                            }
                        });
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // cancel pending request
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        super.onStop();
    }

    /**
     * Checks the network first, then the login. With no connection it shows a toast. A logged-out
     * user is sent to LoginAct and nothing is queued. Unlike addToCart, it leaves the buy button
     * enabled.
     */
    public static void addCartVariant(ProductViewFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.sessionManager.isLoggedIn()) {
                // The request object receives the fragment. It is queued under the tag
                // "add_cart_variant" and kept in pendingRequest so onStop can cancel it.
                fragment.pendingRequest = new VariantParamsRequest(fragment, Request.Method.POST, "https://www.shop.example/api/v3/item/add_cart_variant.php", new AddCartVariantResponseListener(fragment), new AddCartVariantErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.pendingRequest, "add_cart_variant");
            } else {
                Intent loginIntent = new Intent(fragment.getContext(), LoginAct.class);
                fragment.startActivity(loginIntent);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network and login checks as addCartVariant. Only the queued path disables
     * addCartButton; the offline and logged-out branches leave it enabled.
     */
    public static void addToCart(ProductViewFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.sessionManager.isLoggedIn()) {
                fragment.holder.addCartButton.setEnabled(false);
                // The request is queued under the tag "add_cart" and replaces any earlier
                // pendingRequest reference.
                fragment.pendingRequest = new AddCartRequest(fragment, Request.Method.POST, "https://www.shop.example/api/v3/item/add_cart.php", new AddCartResponseListener(fragment), new AddCartErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.pendingRequest, "add_cart");
            } else {
                Intent loginIntent = new Intent(fragment.getContext(), LoginAct.class);
                fragment.startActivity(loginIntent);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the widget references found once per inflated view. The fields are final, so a new
     * view needs a new holder, which onCreateView builds each time.
     */
    public static class ProductViewHolder {
        public final TextView toolbarTitle;
        public final RelativeLayout sliderLayout;
        public final ViewPager sliderPager;
        public final TextView title;
        public final TextView price;
        public final TextView priceBeforeDiscount;
        public final TextView description;
        public final TextView weight;
        public final TextView origin;
        public final TextView expedition;
        public final TextView sellerName;
        public final ImageView sellerImage;
        public final TextView soldText;
        public final TextView quantityText;
        public final TextView reviewText;
        public final TextView sellerRating;
        public final RecyclerView reviewList;
        public final Button reviewSeeAllButton;
        public final TextView ratingText;
        public final TextView discussionText;
        public final TextView sellerDiscussionRate;
        public final TextView sellerMessageRate;
        public final Button addCartButton;
        public final ImageView messageButton;
        public final LinearLayout infoLayout;
        public final RelativeLayout expeditionLayout;
        public final RelativeLayout sellerInfoLayout;
        public final RelativeLayout productInfoLayout;
        public final CardView reviewLayout;
        public final CardView discussionLayout;
        public final TextView descriptionButton;
        public final LinearLayout variantLayout;
        public final RelativeLayout variantView;
        public final TextView variantNum;
        public final Button cartButton;
        public final CardView quantityLayout;
        public final LinearLayout closedLayout;
        public final TextView closeStatus;
        /**
         * toolbarTitle is looked up in the activity rather than the fragment view, because the toolbar title
         * sits outside this layout. The activity must be attached and contain toolbar_title when
         * the holder is built.
         */
        public ProductViewHolder(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            // Every lookup from here on searches the fragment's own view. The finds return null
            // for IDs that are missing from fragment_item_view_product, and a null field would
            // fail when onCreateView uses it.
            sliderLayout = view.findViewById(R.id.slider_layout);
            sliderPager = view.findViewById(R.id.slider_pager);
            title = view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            price = view.findViewById(R.id.price);
            priceBeforeDiscount = view.findViewById(R.id.price_before_discount);
            description = view.findViewById(R.id.product_info_description);
            weight = view.findViewById(R.id.product_info_weight);
            origin = view.findViewById(R.id.product_info_origin);
            expedition = view.findViewById(R.id.product_info_expedition);
            sellerName = view.findViewById(R.id.seller_info_name);
            sellerImage = view.findViewById(R.id.seller_info_image);
            soldText = view.findViewById(R.id.product_sold);
            quantityText = view.findViewById(R.id.product_quantity);
            reviewText = view.findViewById(R.id.review_text);
            sellerRating = view.findViewById(R.id.seller_rating);
            reviewList = view.findViewById(R.id.review_list);
            reviewSeeAllButton = view.findViewById(R.id.review_see_all);
            ratingText = view.findViewById(R.id.product_rating_text);
            ImageView discussionIcon = view.findViewById(R.id.discussion_icon);
            discussionText = view.findViewById(R.id.discussion_text);
            sellerDiscussionRate = view.findViewById(R.id.seller_info_rate_discussion);
            sellerMessageRate = view.findViewById(R.id.seller_info_rate_message);
            addCartButton = view.findViewById(R.id.button_buy);
            messageButton = view.findViewById(R.id.button_message);
            infoLayout = view.findViewById(R.id.info_layout);
            expeditionLayout = view.findViewById(R.id.expedition_layout);
            sellerInfoLayout = view.findViewById(R.id.seller_info_layout);
            productInfoLayout = view.findViewById(R.id.product_info_layout);
            reviewLayout = view.findViewById(R.id.view_review_layout);
            discussionLayout = view.findViewById(R.id.view_discussion_layout);
            descriptionButton = view.findViewById(R.id.product_info_description_button);
            variantLayout = view.findViewById(R.id.product_variant_layout);
            variantView = view.findViewById(R.id.product_variant);
            variantNum = view.findViewById(R.id.product_variant_num);
            cartButton = view.findViewById(R.id.button_cart);
            quantityLayout = view.findViewById(R.id.product_quantity_layout);
            TextView closedView = view.findViewById(R.id.closed);
            closedLayout = view.findViewById(R.id.closed_layout);
            closeStatus = view.findViewById(R.id.close_status);

        }
    }
}
