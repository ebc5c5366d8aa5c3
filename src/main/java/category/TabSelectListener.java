package category;

public class TabSelectListener implements j9.d_2.d_3 {

    public final CategoryFragment fragment;

    public TabSelectListener(final CategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void b(final j9.d_2.g_2 tab) {
        fragment.holder.categoryPager.x(tab.d, false);
        fragment.tabPosition = tab.d;
        // updateTabColors reads categoryPager's current item, so it must run after the pager call.
        fragment.updateTabColors();
    }

    @Override
    public void a(final j9.d_2.g_2 tab) {
    }

    @Override
    public void c(final j9.d_2.g_2 tab) {
    }
}
