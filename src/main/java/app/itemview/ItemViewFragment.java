/*
 * Shows one shop item: an image slider sized from the screen width, the title, the description,
 * and optional discussion and message sections, plus share and image-download menu actions.
 * onCreateView inflates the layout and collects the views into an ItemViews holder. It fills them
 * only while needsBind is true, taking the item from an ItemViewAct host. onDestroyView and
 * onDestroy set needsBind back, so the next view is filled again. The options menu and its
 * handlers read the same item field, and the download handler also reads the slider's current page
 * through the holder.
 */
package app.itemview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

public class ItemViewFragment extends Fragment
{
    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    /**
     * In this class it is assigned only from the hosting ItemViewAct during binding. Under any
     * other host it stays null, so the views keep their layout defaults and no menu is inflated.
     */
    public app.model.ShopItem item;
    /**
     * Becomes false after the first bind and true again in onDestroyView and onDestroy. A view
     * recreated while this fragment lives is therefore rebound.
     */
    public Boolean needsBind = true;

    /**
     * Rebuilt for every new view; the download action reads the slider page through it.
     */
    public ItemViews views;

    public app.session.AppPrefs helper;

    public ItemViewFragment()
    {
        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Without an item no items are added. The list menu appears only when hideInfoMenu is 0.
        if (this.item != null && this.item.hideInfoMenu == 0) inflater.inflate(R.menu.list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_item_view_blog, container, false);
        // The toolbar title is looked up in the activity, not in rootView, so the activity must
        // already have its layout when this runs.
        this.views = new ItemViews(this.rootView, this.getActivity());
        // Stores the holder on the root view, so code that holds only that view can reach the
        // children already looked up.
        this.rootView.setTag(this.views);
        Intent d_intent = this.getActivity().getIntent();
        String selected_list_view_id = d_intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        this.helper = new app.session.AppPrefs(this.getContext());
        if (this.getActivity() != null)
        {
            // Get custom height-from-width ratio of the slider
            float item_slider_height_from_width_ratio = 0;
            TypedValue item_slider_height_from_width_ratio_tv = new TypedValue();
            // The final true resolves references, so the dimen may point to another resource;
            // getFloat expects the resolved value to be a float.
            this.getResources().getValue(R.dimen.item_slider_height_from_width_ratio, item_slider_height_from_width_ratio_tv, true);
            item_slider_height_from_width_ratio = item_slider_height_from_width_ratio_tv.getFloat();
            // Calculate height based on the ratio and the width of the display
            DisplayMetrics dm = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a display 1080 pixels wide and a ratio of 0.5 give a slider 540 pixels
            // tall; the cast drops any fraction.
            int height = (int) (dm.widthPixels * item_slider_height_from_width_ratio);
            // Apply calculated height to the slider layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            this.views.sliderLayout.setLayoutParams(params);
        }
        // One listener instance serves both the icon and the count text, so tapping either has the
        // same effect.
        ItemDiscussionOpenListener discussionClickListener = new ItemDiscussionOpenListener(this);
        this.views.discussionIcon.setOnClickListener(discussionClickListener);
        this.views.discussionText.setOnClickListener(discussionClickListener);
        if (this.needsBind == true)
        {
            this.needsBind = false;
            // With any other host the item is not replaced, so an item assigned earlier is kept.
            if (this.getActivity() instanceof ItemViewAct)
            {
                ItemViewAct act = (ItemViewAct) this.getActivity();
                this.item = act.item;
            }
            if (this.item != null)
            {
                this.views.toolbarTitle.setText(this.item.title);
                if (this.item != null && this.item.shareList != null)
                {
                    app.order.adapter.ImagePagerAdapter sliderPagerAdapter = new app.order.adapter.ImagePagerAdapter(this.getActivity(), this.item.shareList);
                    this.views.sliderPager.setAdapter(sliderPagerAdapter);
                    me.relex.circleindicator.CircleIndicator indicator = this.rootView.findViewById(R.id.slider_indicator);
                    // The indicator is attached only for two or more images. With one image it is
                    // made invisible, which still keeps its space in the layout.
                    if (this.item.shareList.size() > 1)
                    {
                        indicator.setViewPager(this.views.sliderPager);
                    }
                    else
                    {
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
                this.views.title.setText(this.item.title);
                this.views.description.setText(this.item.content);

                // The listener is attached even when the layout is hidden below; it can only be
                // tapped when hideInfoMessage is not 1.
                this.views.messageLayout.setOnClickListener(new AppMessageClickListener(this));

                // Only the value 1 hides the discussion section; 0 or any other value shows it,
                // with the count formatted into the item_view_discussion_count string.
                if (this.item.hideInfo == 1)
                {
                    this.views.discussionLayout.setVisibility(View.GONE);
                }
                else
                {
                    this.views.discussionLayout.setVisibility(View.VISIBLE);
                    this.views.discussionText.setText(String.format(this.getString(R.string.item_view_discussion_count), this.item.discussionCount));
                }

                if (this.item.hideInfoMessage == 1)
                {
                    this.views.messageLayout.setVisibility(View.GONE);
                }
                else
                {
                    this.views.messageLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Lets the next onCreateView, for example after the fragment returns from the back stack,
        // bind the item into its new views.
        this.needsBind = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.needsBind = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int item_id = item.getItemId();
        if (item_id == R.id.share)
        {
            // Shares item.share as plain text through a system chooser; FLAG_ACTIVITY_NEW_DOCUMENT
            // lets the chosen target open as its own document in recents.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_TEXT, this.item.share);
            startActivity(Intent.createChooser(intent, getString(R.string.list_share_chooser)));
        }
        else if (item_id == R.id.download && this.item.shareList != null)
        {
            // The image name at the slider's current page is appended to the listimage endpoint;
            // page 1 of [a.jpg, b.jpg], for example, selects b.jpg.
            final String url = app.util.UrlBuilder.newBuilder("https://www.appbuilder.example/api/listimage/")
                    .append(this.item.shareList.get(this.views.sliderPager.getCurrentItem())).toString();
            final String fileName = this.item.shareList.get(this.views.sliderPager.getCurrentItem());
            // Glide loads the URL in the background as a Bitmap and hands it to the target below
            // once it is decoded.
            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.getContext()).asBitmap();
            request.load(url);
            request.into(new com.bumptech.glide.request.target.SimpleTarget()
            {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition)
                {
                    Bitmap bitmap = (Bitmap) resource;
                    // The file name was taken with the URL, so it matches the image even if the
                    // page changed meanwhile.
                    app.util2.AppUtils.confirmAndDownloadImage(
                            ItemViewFragment.this.getContext(),
                            bitmap,
                            fileName);
                }
            });
        }
        // The superclass result is returned whether or not one of the branches above handled the
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Groups the views that onCreateView needs, looked up once per inflated root; every field
     * except toolbarTitle comes from the fragment's layout.
     */
    public static class ItemViews
    {
        public final TextView toolbarTitle;
        public final RelativeLayout sliderLayout;
        public final ViewPager sliderPager;
        public final TextView title;
        public final TextView description;
        public final LinearLayout messageLayout;
        public final LinearLayout discussionLayout;
        public final ImageView discussionIcon;
        public final TextView discussionText;

        public ItemViews(View view, Activity activity)
        {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.sliderLayout = view.findViewById(R.id.slider_layout);
            this.sliderPager = view.findViewById(R.id.slider_pager);
            this.title = view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            this.description = view.findViewById(R.id.blog_info_description);
            this.messageLayout = view.findViewById(R.id.button_message_layout);
            TextView buttonMessage = view.findViewById(R.id.button_message);
            this.discussionLayout = view.findViewById(R.id.discussion_layout);
            this.discussionIcon = view.findViewById(R.id.discussion_icon);
            this.discussionText = view.findViewById(R.id.discussion_text);
        }
    }
}
