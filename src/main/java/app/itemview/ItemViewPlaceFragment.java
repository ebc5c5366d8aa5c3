/*
 * Shows a place-type item taken from the hosting ItemViewAct. It lays out an image slider sized
 * from the screen width, the title, a collapsible description, the origin address with today's
 * working hours, a message button, the open or closed status, and a list of child items whose
 * layout follows the item's style. onCreateView binds this content only while firstLoad is true,
 * and onDestroyView and onDestroy set it back. Helper listener classes receive the fragment itself
 * and work through its public holder and item fields. onStop cancels the stored request if there
 * is one.
 */
package app.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

import app.cart.list.AppListAdapter;
import app.cart.list.GridInfoAdapter;
import app.cart.list.GridSpaceAdapter;
import app.cart.list.ItemArrayAdapter;
import app.cart.list.ItemListAdapter;
import app.model.ShopItem;
import app.model.ViewBox;
import com.android.volley.toolbox.StringRequest;
import app.order.adapter.ImagePagerAdapter;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class ItemViewPlaceFragment extends Fragment {
	public static final String TAG = ItemViewPlaceFragment.class.getSimpleName();
	public View rootView;
	public ItemViewHolder holder;
    /**
     * Cancelled in onStop when it is non-null.
     */
    public StringRequest request;
	public Boolean firstLoad = true;

	/**
	 * Copied from the host activity in onCreateView. If the host is not an ItemViewAct and nothing
	 * was set before, it stays null and no content is bound.
	 */
	public ShopItem item;
	public AppPrefs viewHelper;

	/**
	 * Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
	 * fragment.
	 */
	public ItemViewPlaceFragment() {
		setHasOptionsMenu(true);
	}
	
	/**
	 * Caches view lookups for one inflated layout. toolbarTitle is looked up in the activity
	 * rather than the fragment view because the toolbar is not part of the fragment's layout.
	 */
	public static class ItemViewHolder {
		public final RelativeLayout sliderLayout;
		public final ViewPager sliderPager;
		public final TextView title;
		public final TextView description;
		public final LinearLayout messageButton;
		public final FrameLayout frameList;
		public final Button reloadButton;
		public final RelativeLayout reloadLoading;
		public final RelativeLayout summaryLayout;
		public final TextView toolbarTitle;
		public final LinearLayout closedLayout;
		public final TextView origin, closeStatus, workingHour, descriptionButton;
		public final RelativeLayout originLayout, workingHourLayout;
		
		public ItemViewHolder(View v, Activity act) {
			toolbarTitle = act.findViewById(R.id.toolbar_title);
			sliderLayout = (RelativeLayout) v.findViewById(R.id.slider_layout);
			sliderPager = (ViewPager) v.findViewById(R.id.slider_pager);
			title = (TextView) v.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
			description = (TextView) v.findViewById(R.id.place_info_description);
			messageButton = (LinearLayout) v.findViewById(R.id.button_message);
			origin = (TextView) v.findViewById(R.id.place_info_origin);
			frameList = (FrameLayout) v.findViewById(R.id.frame_list);
			reloadButton = (Button) v.findViewById(R.id.item_view_place_reload_button);
			reloadLoading = (RelativeLayout) v.findViewById(R.id.item_view_place_reload_loading);

			summaryLayout = (RelativeLayout) v.findViewById(R.id.cart_summary_layout);
			TextView originLabel = v.findViewById(R.id.place_info_origin_label);
			TextView closed = v.findViewById(R.id.closed);
			closedLayout = v.findViewById(R.id.closed_layout);
			closeStatus = v.findViewById(R.id.close_status);
			workingHour = v.findViewById(R.id.place_check_working_hour);
			descriptionButton = v.findViewById(R.id.place_info_description_button);
			originLayout = v.findViewById(R.id.place_info_origin_layout);
			workingHourLayout = v.findViewById(R.id.place_check_working_hour_layout);
		}
	}

	/**
	 * Replaces the child list inside frameList with one built for the item's style: 1 grid, 2 grid
	 * with info, 3 spaced grid, 4 detailed list. Any other value gives the plain list. Needs
	 * holder and item to be set and the fragment to be attached, because it calls getContext.
	 */
	public final void populateList() {
		// Clearing first keeps repeated calls from stacking several lists in the frame.
		holder.frameList.removeAllViews();

		ShopItem parent = item;

		int style = parent.style;

		// GridLayoutManager rejects a span count below 1. The clamp writes back into the shared
		// item, so a value of 0 stays 1 afterwards.
		if (parent.colNum < 1) {
			parent.colNum = 1;
		}

		if (style == 1) { // GRID
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.app_list_style_grid, null);
			holder.frameList.addView(v);

			ExpandableHeightGridView gridView = (ExpandableHeightGridView) v.findViewById(R.id.list_grid);

			gridView.setExpanded(true);
			gridView.setNumColumns(parent.colNum);
			ItemArrayAdapter adapter = new ItemArrayAdapter(getContext(), R.layout.list_app_list_grid, parent.childItems, parent.premiumFlag);

			// Grid adapters take the open flag as clickMode, while the list adapters below take it
			// as status.
			adapter.clickMode = parent.isOpen;

			gridView.setAdapter(adapter);
		} else if (style == 2) { // GRID INFO
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.app_list_style_grid_info, null);
			holder.frameList.addView(v);

			RecyclerView feedList = (RecyclerView) v.findViewById(R.id.list_grid_info);
			GridInfoAdapter adapter = new GridInfoAdapter(getContext(), parent.childItems, parent.premiumFlag, parent.colNum);
			feedList.setLayoutManager(new GridLayoutManager(getContext(), parent.colNum));
			feedList.setAdapter(adapter);

			adapter.clickMode = parent.isOpen;
		} else if (style == 3) { // GRID SPACE
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.app_list_style_grid_space, null);
			holder.frameList.addView(v);

			RecyclerView feedList = (RecyclerView) v.findViewById(R.id.list_grid_space);
			GridSpaceAdapter adapter = new GridSpaceAdapter(getContext(), parent.childItems, parent.premiumFlag, parent.colNum);
			feedList.setLayoutManager(new GridLayoutManager(getContext(), parent.colNum));
			feedList.setAdapter(adapter);

			adapter.clickMode = parent.isOpen;
		} else if (style == 4) { // LIST DETAIL
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.app_list_style_list_detail, null);
			holder.frameList.addView(v);

			RecyclerView feedList = (RecyclerView) v.findViewById(R.id.list);
			ItemListAdapter adapter = new ItemListAdapter(getContext(), parent.childItems, parent.header, holder.summaryLayout, parent.premiumFlag);
			feedList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

			adapter.status = parent.isOpen;

			feedList.setAdapter(adapter);
		} else {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.app_list_style_list, null);
			holder.frameList.addView(v);

			RecyclerView feedList = (RecyclerView) v.findViewById(R.id.list);
			AppListAdapter adapter = new AppListAdapter(getContext(), parent.childItems, parent.header, holder.summaryLayout, parent.premiumFlag);
			feedList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

			adapter.status = parent.isOpen;

			feedList.setAdapter(adapter);
		}
	}

	/**
	 * Shows the load-more button only while pages remain. For example, currentPage 1 of numPage 3
	 * shows it, and 3 of 3 hides it. INVISIBLE keeps its space in the layout. The loading
	 * indicator is hidden in every case.
	 */
	public final void updateLoadMoreButton() {
		if (item != null) {
			if (item.currentPage < item.numPage) {
				holder.reloadButton.setVisibility(View.VISIBLE);
			} else {
				holder.reloadButton.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.reloadButton.setVisibility(View.INVISIBLE);
		}
		holder.reloadLoading.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The info menu appears only once an item is known and its hideInfoMenu is 0.
		if (item != null && item.hideInfoMenu == 0) {
			inflater.inflate(R.menu.list, menu);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_item_view_place, container, false);
		holder = new ItemViewHolder(rootView, getActivity());

		rootView.setTag(holder);

		viewHelper = new AppPrefs(getContext());

		// The slider height is the screen width times a float dimen resource. For example, a width
		// of 1080 px with a ratio of 0.5 gives 540 px. The int cast drops any fraction.
		TypedValue outValue = new TypedValue();
		getResources().getValue(R.dimen.item_slider_height_from_width_ratio, outValue, true);
		float heightRatio = outValue.getFloat();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = (int) (displaymetrics.widthPixels * heightRatio);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		holder.sliderLayout.setLayoutParams(params);

		ShopItem parent;

		// This listener and the text and underline settings below run on every view creation, even
		// when content binding is skipped.
		holder.reloadButton.setOnClickListener(new ReloadClickListener(this));

		holder.descriptionButton.setText(getString(R.string.item_view_place_description_see_more));
		holder.origin.setPaintFlags(holder.origin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// The content is bound only on the first creation of each view. onDestroyView and
		// onDestroy reset the flag.
		if (firstLoad) {
			firstLoad = false;

			// The item is replaced only when the host is an ItemViewAct. Otherwise the earlier
			// value is kept.
			if (getActivity() instanceof ItemViewAct) {
				item = ((ItemViewAct) getActivity()).item;
			}

			parent = item;

			if (parent != null) {
				holder.toolbarTitle.setText(parent.title);

				if (parent.hideImageFlag) {
					holder.sliderLayout.setVisibility(View.GONE);
				} else {
					holder.sliderLayout.setVisibility(View.VISIBLE);

					// Without a share list the pager keeps no adapter. The page indicator is
					// attached only for two or more images, and hidden for a single one.
					if ((item != null) && (item.shareList != null)) {
						holder.sliderPager.setAdapter(new ImagePagerAdapter(getActivity(), item.shareList));

						CircleIndicator indicator = (CircleIndicator) rootView.findViewById(R.id.slider_indicator);

						if (item.shareList.size() > 1) {
							indicator.setViewPager(holder.sliderPager);
						} else {
							indicator.setVisibility(View.GONE);
						}
					}
				}

				holder.title.setText(parent.title);
				
				holder.descriptionButton.setOnClickListener(new PlaceDescriptionClickListener(this));
				holder.description.setText(parent.content);

				// The length counts characters of the shown text. For example, 300 characters
				// collapse to 5 lines with a see-more button, while 200 stay in full and
				// selectable.
				if (holder.description.length() > 250) {
					holder.descriptionButton.setVisibility(View.VISIBLE);
					holder.description.setMaxLines(5);
				} else {
					holder.descriptionButton.setVisibility(View.GONE);
					holder.description.setTextIsSelectable(true);
				}

				if (parent.setOriginFlag) {
					holder.origin.setVisibility(View.VISIBLE);
					holder.originLayout.setVisibility(View.VISIBLE);
					holder.workingHourLayout.setVisibility(View.VISIBLE);
					holder.origin.setText(parent.originAddress);

					// Only entries with fullWidth set are passed on to the working-hour listener.
					ArrayList<ViewBox> daySchedules = new ArrayList<>();

					for (ViewBox daySchedule : parent.daySchedules) {
						if (daySchedule.fullWidth) {
							daySchedules.add(daySchedule);
						}
					}

					int scheduleSize = parent.dayScheduleAlt.length;
					// The copy holds the whole array, and the switch below reads indexes 0 to 6,
					// so dayScheduleAlt needs at least seven entries.
					List<ViewBox> boxes = new ArrayList<>(Arrays.asList(parent.dayScheduleAlt).subList(0, scheduleSize));

					// Index 0 holds Monday, index 6 holds Sunday
					Calendar calendar = Calendar.getInstance();
					// Calendar counts Sunday as 1 up to Saturday as 7, and each case maps this to
					// the array order. For example, Wednesday (4) reads index 2 and Sunday reads
					// index 6. The day uses the device's default time zone. Text is set only when
					// that entry's height is 1, using its four padding values as format arguments.
					// Otherwise the layout's own text stays.
					switch (calendar.get(Calendar.DAY_OF_WEEK)) {
						case Calendar.SUNDAY:
							if (boxes.get(6).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(6).paddingLeft,
										boxes.get(6).paddingRight,
										boxes.get(6).paddingTop,
										boxes.get(6).paddingBottom));
							}
							break;
						case Calendar.MONDAY:
							if (boxes.get(0).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(0).paddingLeft,
										boxes.get(0).paddingRight,
										boxes.get(0).paddingTop,
										boxes.get(0).paddingBottom));
							}
							break;
						case Calendar.TUESDAY:
							if (boxes.get(1).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(1).paddingLeft,
										boxes.get(1).paddingRight,
										boxes.get(1).paddingTop,
										boxes.get(1).paddingBottom));
							}
							break;
						case Calendar.WEDNESDAY:
							if (boxes.get(2).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(2).paddingLeft,
										boxes.get(2).paddingRight,
										boxes.get(2).paddingTop,
										boxes.get(2).paddingBottom));
							}
							break;
						case Calendar.THURSDAY:
							if (boxes.get(3).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(3).paddingLeft,
										boxes.get(3).paddingRight,
										boxes.get(3).paddingTop,
										boxes.get(3).paddingBottom));
							}
							break;
						case Calendar.FRIDAY:
							if (boxes.get(4).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(4).paddingLeft,
										boxes.get(4).paddingRight,
										boxes.get(4).paddingTop,
										boxes.get(4).paddingBottom));
							}
							break;
						case Calendar.SATURDAY:
							if (boxes.get(5).height == 1) {
								holder.workingHour.setText(String.format(Locale.getDefault(),
										getString(R.string.item_view_service_working_hour_format),
										boxes.get(5).paddingLeft,
										boxes.get(5).paddingRight,
										boxes.get(5).paddingTop,
										boxes.get(5).paddingBottom));
							}
							break;
					}

					holder.workingHourLayout.setOnClickListener(new PlaceWorkingHourClickListener(this, daySchedules));
				} else {
					holder.origin.setVisibility(View.GONE);
					holder.originLayout.setVisibility(View.GONE);
					holder.workingHourLayout.setVisibility(View.GONE);
				}

				// Attached even when the origin row is hidden.
				holder.origin.setOnClickListener(new NavigateToLocationFromDetailListener(this));

				holder.messageButton.setOnClickListener(new ChatClickListener(this));
				// hideInfoMessage 1 hides the message button, and any other value shows it.
				if (item.hideInfoMessage == 1) {
					holder.messageButton.setVisibility(View.GONE);
				} else {
					holder.messageButton.setVisibility(View.VISIBLE);
				}

				// The list is built before the load-more button is updated, and both run only on a
				// first load with a known item.
				populateList();
				updateLoadMoreButton();

				// Only isOpen 1 hides the closed overlay. Any other value shows it along with the
				// item's closeStatus text.
				if (item.isOpen == 1) {
					holder.closedLayout.setVisibility(View.GONE);
					holder.closeStatus.setVisibility(View.GONE);
				} else {
					holder.closedLayout.setVisibility(View.VISIBLE);
					holder.closeStatus.setVisibility(View.VISIBLE);
					holder.closeStatus.setText(item.closeStatus);
				}
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Setting it here as well means a fragment instance that is kept and reused after
        // destruction binds its content again.
        firstLoad = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A view recreated from the back stack must be bound again.
		firstLoad = true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == R.id.share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		    sharingIntent.setType("text/plain");
		    // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry in recents.
		    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		    sharingIntent.putExtra(Intent.EXTRA_TEXT, this.item.share);
		    startActivity(Intent.createChooser(sharingIntent, getString(R.string.list_share_chooser)));
		} else if(id == R.id.download) {
			// The position is captured at selection time and is also used in the callback, so the
			// image name there matches the loaded URL even if the pager has moved.
			final int position = holder.sliderPager.getCurrentItem();
			// The URL is a fixed base path with the image name at that index of shareList
			// appended. This needs a non-null list that has that index.
			String url = UrlBuilder.start("https://www.appmaker.example/api/listimage/").append(this.item.shareList.get(position)).toString();
			RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext()).asBitmap();
			bitmapRequest.load(url);
			// Glide loads the bitmap asynchronously, and the download confirmation appears only
			// once the bitmap is ready.
			bitmapRequest.into(new com.bumptech.glide.request.target.SimpleTarget() {
				@Override
				public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
					Bitmap source = (Bitmap) resource;
					// The file name is taken from the pager position when the download was chosen.
					AppUtils.confirmAndDownloadImage(ItemViewPlaceFragment.this.getContext(), source, ItemViewPlaceFragment.this.item.shareList.get(position));
				}
			});
		}
		
		// Both share and download fall through to the superclass result instead of returning true.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		// Cancelling before super.onStop keeps the request's callbacks from reaching this fragment
		// once it stops.
		if (request != null) {
			request.cancel();
		}
		super.onStop();
	}
}
