/*
 * Advances the fragment's slide pager by one page with animation, wrapping from the last slide to
 * the first, and keeps the position in the fragment's selectedIndex.
 */
package app.design;

public class AutoScrollTask implements Runnable {
    public final TemplateFragment fragment;

    public AutoScrollTask(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Wraps after the last slide: with 3 images the index goes 1, 2, 0.
        if (fragment.selectedIndex == fragment.slideImages.size() - 1) {
            fragment.selectedIndex = 0;
        } else {
            fragment.selectedIndex++;
        }
        TemplateFragment.getViewPager(fragment).setCurrentItem(fragment.selectedIndex, true);
    }
}
