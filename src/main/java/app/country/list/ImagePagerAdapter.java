/*
 * Supplies a pager with pages built in code, one centre-cropped image per drawable id in images.
 * Each page is created when the pager needs it and removed when the pager drops it.
 */
package app.country.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public ArrayList<Integer> images;
    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // images is read live, so a changed list takes effect only once notifyDataSetChanged() is
        // called.
        return this.images.size();
    }

    /** Each page is an ImageView showing its slide, and is its own key object. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // CENTER_CROP fills the page and trims the overflowing edges instead of letterboxing.
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageResource(images.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
