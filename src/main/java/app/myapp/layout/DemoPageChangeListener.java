/*
 * Keeps the template fragment in step with the demo pager: each selected page sets the template
 * title, the template value in settings and the arrow visibility.
 */
package app.myapp.layout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.task.IntArrays;
import app.util.LayoutTemplates;

public class DemoPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MyAppLayoutTemplateFragment fragment;

    public DemoPageChangeListener(@NonNull MyAppLayoutTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Pass
    }

    @Override
    public void onPageSelected(int i) {
        fragment.views.templateTitle.setText(LayoutTemplates.getTitle(
                LayoutTemplates.getTemplates()[i]));
        // Page i maps to the i-th entry of LayoutTemplates, so settings.template follows the
        // selected page.
        fragment.settings.template = IntArrays.ordinal(
                LayoutTemplates.getTemplates()[i]);
        fragment.updateArrowVisibility();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Pass
    }
}
