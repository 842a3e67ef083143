package app.design;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.f_2 {
    public final TemplateFragment fragment;

    public PageChangeListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both callbacks are empty, so page changes never update selectedIndex.
     */
    public void a(int position) {
    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
