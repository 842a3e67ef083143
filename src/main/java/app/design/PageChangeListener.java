package app.design;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TemplateFragment fragment;

    public PageChangeListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dots follow the page shown; selectedIndex stays the auto-scroll's own count. A slide
     * posted just before the fragment went still turns the pager, but has no dots left to draw.
     */
    public void onPageSelected(int position) {
        if (fragment.getContext() != null)
            fragment.updateDots(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
