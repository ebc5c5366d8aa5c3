package app.myapp.layout;

import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.types.LayoutTypes;

/**
 * page changed listener to update views when the layout changes
 */
public class LayoutPageChangeListener implements ViewPager.OnPageChangeListener {
    //declare variable
    public final ChooseLayoutFragment fragment;

    //define class constructor
    public LayoutPageChangeListener(ChooseLayoutFragment fragment) {
        // pager positions map one to one onto LayoutTypes.values() order, so the pager must not
        // hold more pages than there are constants. The same position also picks the title and the
        // icon below.
        this.fragment = fragment;
    }

    //respond to scrolling event
    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
    }

    //respond to selection changing
    @Override
    public void onPageSelected(int position) {
        //set new selected layout
        this.fragment.appLayout.layout = LayoutTypes.code(LayoutTypes.values()[position]);

        //update the layout name
        this.fragment.views.chooseLabel.setText(String.format(Locale.getDefault(), this.fragment.context.getString(R.string.fragment_my_app_choose_layout_button_label), this.fragment.context.getString(LayoutTypes.getTitleRes(LayoutTypes.values()[position]))));

        //update the layout image
        this.fragment.views.chooseIcon.setImageResource(LayoutTypes.getIconRes(LayoutTypes.values()[position]));

        //update arrows
        this.fragment.updateArrows();
    }

    //respond to scroll state changing
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
