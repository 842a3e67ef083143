/*
 * Fills a grid with one image cell per drawable id in images. Each cell opens the design list for
 * a post type that PostTypeClickListener picks from the cell's position.
 */
package app.country.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollador.postermaker.R;

public class ImageGridAdapter extends BaseAdapter {

    public int[] images;
    public Context context;
    public LayoutInflater inflater;

    public ImageGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = this.inflater.inflate(R.layout.row_item_cat, null);
        ImageView imageView = (ImageView) row.findViewById(R.id.imgItem);
        imageView.setImageResource(images[position]);
        // The listener keeps only the cell's position, which PostTypeClickListener maps to one of
        // three post names: 0, 1, or anything else.
        imageView.setOnClickListener(new PostTypeClickListener(ImageGridAdapter.this, position));
        return row;
    }
}
