/*
 * Fills a grid with category cells, each showing a CategoryItem's title and icon, and reuses
 * recycled cells where the grid offers them.
 */
package app.country.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollador.postermaker.R;

import java.util.List;

import app.model.CategoryItem;

// BaseAdapter에 상속
public class TemplateGridAdapter extends BaseAdapter {

	public Context context;
	public List<CategoryItem> templates;

	public TemplateGridAdapter(Context context, List<CategoryItem> templates) {
		this.context = context;
		this.templates = templates;
	}

	@Override
	public int getCount() {
		return this.templates.size();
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
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A cell is inflated only when no recycled view is passed in. Recycled cells keep their
		// layout and are only rebound below.
		if (convertView == null) {

			View gridViewAndroid = new View(context);

			// gridviewitem 레이아웃을 view 객체로 부름.
			gridViewAndroid = inflater.inflate(R.layout.gridviewitem, null);
			convertView = gridViewAndroid;
		}

		// item title
		TextView textView = (TextView) convertView
				.findViewById(R.id.android_gridview_text);
		// The title and the icon are both set on every call, so a recycled cell never shows the
		// values of the item it held before.
		textView.setText(this.templates.get(i).title);

		// item image
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.android_gridview_image);
		imageView.setImageResource(this.templates.get(i).iconRes);

		return convertView;
	}

}
