package app.myapp.layout;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.adapter2.ComponentListAdapter;
import app.adapter2.MyComponentGridAdapter;
import app.model.ScreenViews;
import app.product.ui.CtaHelper;

/**
 * click listener to change the button icon and the way the pages are displayed
 */
public class LayoutModeClickListener implements View.OnClickListener {
    //declare variable
    public final LayoutFragment fragment;

    //define class constructor
    public LayoutModeClickListener(LayoutFragment fragment) {
        // each click advances settings.layoutState: layouts 5, 7, 8 and 9 cycle 0 to 1 to 2 and
        // back to 0, layout 2 toggles between 0 and 3, and every other layout toggles between 0
        // and 1. A state outside its cycle goes to 1, or to 0 under layout 2, so state 3 under
        // layout 5 becomes 1.
        this.fragment = fragment;
    }

    //respond to click event
    @Override
    public void onClick(View view) {
        //check if not using layouts 5, 7, 8 or 9
        if(this.fragment.settings.layout != 5
                && this.fragment.settings.layout != 7
                && this.fragment.settings.layout != 8
                && this.fragment.settings.layout != 9) {
            //check for layout 2
            if(this.fragment.settings.layout == 2) {
                //check if layout state is 0
                if(this.fragment.settings.fontType == 0) {
                    //switch to layout state 3
                    this.fragment.settings.fontType = 3;
                } else {
                    //switch back to layout state 0
                    this.fragment.settings.fontType = 0;
                }
            } else {
                //check if layout state is 1
                if(this.fragment.settings.fontType == 1) {
                    //switch back to layout state 0
                    this.fragment.settings.fontType = 0;
                } else {
                    //switch to layout state 1
                    this.fragment.settings.fontType = 1;
                }
            }
        } else {
            //check if layout state is 2
            if (this.fragment.settings.fontType == 2) {
                //switch back to layout state 0
                this.fragment.settings.fontType = 0;
            } else {
                //check if layout state is 1
                if (this.fragment.settings.fontType == 1) {
                    //switch to layout state 2
                    this.fragment.settings.fontType = 2;
                } else {
                    //switch to layout state 1
                    this.fragment.settings.fontType = 1;
                }
            }
        }

        //check current layout state
        if(this.fragment.settings.fontType == 3) {
            //set button icon
            this.fragment.views.fontButton.setImageResource(R.drawable.ic_baseline_grading_24);

            //set button color to inactive
            CtaHelper.setButtonColor(this.fragment, R.color.my_app_layout_inactive, this.fragment.views.fontButton);
        } else if(this.fragment.settings.fontType == 2) {
            //set another button icon
            this.fragment.views.fontButton.setImageResource(R.drawable.ic_fullscreen);

            //set button color to active
            CtaHelper.setButtonColor(this.fragment, R.color.my_app_layout_active, this.fragment.views.fontButton);
        } else if(this.fragment.settings.fontType == 1) {
            //set alternate icon
            this.fragment.views.fontButton.setImageResource(R.drawable.ic_layout_font);

            //set button color to active
            CtaHelper.setButtonColor(this.fragment, R.color.my_app_layout_active, this.fragment.views.fontButton);
        } else {
            //check for layout 2
            if(this.fragment.settings.layout == 2) {
                //set alternate icons when active
                this.fragment.views.fontButton.setImageResource(R.drawable.ic_baseline_grading_24);

                //set button color to active
                CtaHelper.setButtonColor(this.fragment, R.color.my_app_layout_active, this.fragment.views.fontButton);
            } else {
                //set alternate icon when inactive
                this.fragment.views.fontButton.setImageResource(R.drawable.ic_layout_font);

                //set button color to inactive
                CtaHelper.setButtonColor(this.fragment, R.color.my_app_layout_inactive, this.fragment.views.fontButton);
            }
        }

        //update the cards in the current page
        int start = this.fragment.views.demoPager.getCurrentItem();
        // only the page currently shown is redrawn, looked up by pager position. A null binding
        // skips the redraw, and layouts other than 0, 1, 5, 7, 8 and 9 get only the icon change
        // above.
        android.support.v4.media.DemoLayoutController pageBinding = this.fragment.demoAdapter.pageBindings[start];
        //check for page binding
        if (pageBinding != null) {
            //check for layouts 8 and 9
            if (this.fragment.settings.layout == 8
                    || this.fragment.settings.layout == 9) {
                // grid layouts 8 and 9 redraw through the grid adapter held in the page's views.
                ScreenViews screenViews = pageBinding.getScreenViews();
                //check for views
                if (screenViews != null) {
                    //used cached reference
                    MyComponentGridAdapter gridAdapter = screenViews.itemAdapter;

                    //check for adapter
                    if (gridAdapter != null) {
                        //set page data
                        gridAdapter.page = this.fragment.settings;
                        // the adapter is handed the settings again before notifying, so its rows
                        // are rebound from the updated layoutState.
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            } else if (this.fragment.settings.layout == 5
                    || this.fragment.settings.layout == 7) {
                // list layouts 5 and 7 redraw through the card adapter instead.
                ScreenViews screenViews = pageBinding.getScreenViews();
                //check for views
                if (screenViews != null) {
                    //used cached reference
                    ComponentListAdapter listAdapter = screenViews.cardAdapter;
                    //check for adapter
                    if (listAdapter != null) {
                        listAdapter.appSettings = this.fragment.settings;
                        listAdapter.notifyDataSetChanged();
                    }
                }
            } else if (this.fragment.settings.layout == 0
                    || this.fragment.settings.layout == 1) {
                //refresh the tab layout
                ScreenViews screenViews = pageBinding.getScreenViews();
                //check for views
                if (screenViews != null) {
                    //check for tab view
                    if (screenViews.tabLayout != null) {
                        //set the pager sync flag
                        this.fragment.settings.refreshing = true;

                        //refresh and rebind the settings
                        screenViews.tabLayout.removeAllTabs();
                        // layouts 0 and 1 rebuild the tab layout rather than notify an adapter.
                        // pageSyncing is true only while refresh and bind run, and is false again
                        // right after.
                        screenViews.tabLayout.bind(this.fragment.settings);

                        //clear sync flag
                        this.fragment.settings.refreshing = false;
                    }
                }
            }
        }
    }
}
