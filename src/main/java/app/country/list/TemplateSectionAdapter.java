/*
 * Drives one titled section of template tiles by overriding StatefulAdapter's hooks for content
 * count, holder creation and binding. Each tile loads its image through Glide and gets a
 * TemplateClickListener, and the header gets the title and a ShowAllClickListener. The public
 * fields below are shared working state for those listeners and for DownloadTemplateTask, which
 * fetches the full template on a worker thread and opens the editor. Every tap overwrites the same
 * fields, so they describe only the latest tapped template.
 */
package app.country.list;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.adapter.state.AdapterConfig;
import app.adapter.state.StatefulAdapter;
import app.model.BitmapHolder;
import app.model.DesignItem;
import app.model.TemplateItem;
import common.network.NetworkState;

// StatefulAdapter 상속
public class TemplateSectionAdapter extends StatefulAdapter {

	public Context context;
	public String title;
	public List<DesignItem> templates;
	public Dialog progressDialog;
	/**
	 * The click listener sets this from the tapped template's title and copies it into downloadUrl
	 * before the task runs.
	 */
	public String imageUrl;
	public String downloadUrl;
	/**
	 * Raw '>'-separated background string. The fields down to posY hold its seven parts in order
	 * and are filled only when it contains '>'.
	 */
	public String rawTemplate;
	public String[] templateParts;
	public String templateId;
	public String text;
	public String fontName;
	public String color;
	public String textSize;
	public String posX;
	public String posY;
	public Bitmap downloadedBitmap;
	public BitmapHolder imageData;
	public TemplateItem textItem;

	/**
	 * Tiles always use section_ex5_item. Only the header layout comes from the caller, which here
	 * is section_ex5_header.
	 */
	private static AdapterConfig createSectionConfig(int headerResId) {

		AdapterConfig builder = new AdapterConfig();
		builder.itemRes = R.layout.section_ex5_item;
		builder.headerRes = headerResId;
		return builder;
	}

	public TemplateSectionAdapter(Context context, String title, List<DesignItem> templates,ArrayList<TemplateItem> textarraylist) {
		super(createSectionConfig(R.layout.section_ex5_header));
		this.context = context;
		this.title = title;

		this.templates = templates;
	}

	@Override
	public int getContentCount() {
		return this.templates.size();
	}

	@Override
	public RecyclerView.ViewHolder createHeaderHolder(View view) {
		return new TemplateHeaderViewHolder(view);
	}

	@Override
	public RecyclerView.ViewHolder createContentHolder(View view) {
		return new TemplateImageViewHolder(view);
	}

	@Override
	public void bindHeader(RecyclerView.ViewHolder viewHolder) {
		// Must receive a holder built by createHeaderHolder, or this cast fails.
		TemplateHeaderViewHolder headerViewHolder = (TemplateHeaderViewHolder) viewHolder;

		TemplateHeaderViewHolder.getTitleView(headerViewHolder).setText(this.title);
		TemplateHeaderViewHolder.getMoreButton(headerViewHolder).setOnClickListener(new ShowAllClickListener(TemplateSectionAdapter.this));
	}

	@Override
	public void bindContent(RecyclerView.ViewHolder viewHolder, int position) {

		// Must receive a holder built by createContentHolder.
		TemplateImageViewHolder itemViewHolder = (TemplateImageViewHolder) viewHolder;
		// position indexes templates directly, so it must lie between 0 and getContentCount() - 1.
		DesignItem template = this.templates.get(position);
		String imgurl = template.thumbnail;
		// The network state picks the source: the thumbnail URL when true, the bundled imageRes
		// otherwise, so every template needs both.
		boolean isNetworkAvailable = NetworkState.isAvailable(context);
		if (isNetworkAvailable) {
			RequestBuilder<Drawable> request = Glide.with(context).load(imgurl);
			// thumbnail(0.5F) also loads a copy at half the target size, shown until the full
			// image is ready.
			request = request.thumbnail(0.5F);
			request.into(itemViewHolder.imageView);
		}else {
			RequestBuilder<Drawable> request = Glide.with(context).load(Integer.valueOf(template.imageRes));
			request = request.thumbnail(0.5F);
			request.into(itemViewHolder.imageView);

		}


		TemplateImageViewHolder.getItemView(itemViewHolder).setOnClickListener(new TemplateClickListener(TemplateSectionAdapter.this, position, template));
	}

	static class TemplateHeaderViewHolder extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final Button moreButton;

		public TemplateHeaderViewHolder(View itemView) {
			super(itemView);
			this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
			this.moreButton = (Button) itemView.findViewById(R.id.btnMore);
		}

		public static TextView getTitleView(TemplateHeaderViewHolder $this) {
			return $this.titleView;
		}

		public static Button getMoreButton(TemplateHeaderViewHolder $this) {
			return $this.moreButton;
		}

	}

	static class TemplateImageViewHolder extends RecyclerView.ViewHolder {
		public final View itemView;
		public ImageView imageView;

		public TemplateImageViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.imageView = (ImageView) itemView.findViewById(R.id.imgItem);
		}

		public static View getItemView(TemplateImageViewHolder $this) {
			return $this.itemView;
		}
	}

	/**
	 * Uses the adapter's fields as both input and output. onPreExecute and onPostExecute run on
	 * the main thread and doInBackground runs on a worker. downloadUrl must be set before
	 * execute(), as the click listener does.
	 */
	public class DownloadTemplateTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		public void onPreExecute() {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle("Downloading Template..");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		public Bitmap doInBackground(Void... voids) {
			try {
				// With an empty URL nothing is fetched, and whatever an earlier run left in
				// downloadedBitmap is returned, possibly null.
				if (!downloadUrl.equals("")) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Sample size 2 halves each side, so a 1080x1920 image decodes to 540x960, a
					// quarter of the pixels.
					options.inSampleSize = 2;
					URL url = new URL(downloadUrl);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					// decodeStream returns null when the bytes are not a decodable image, and
					// onPostExecute treats that as a failure.
					downloadedBitmap = BitmapFactory.decodeStream(input, null, options);
					input.close();
					connection.disconnect();
					// The bitmap is handed on through BitmapHolder because the editor intent
					// carries no extras.
					imageData =  BitmapHolder.getInstance();
					imageData.bitmap = downloadedBitmap;
				}
				return downloadedBitmap;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			Intent i = new Intent(context, EditImageActivity_New.class);
			// The dialog is dismissed before the null check, so it closes on both success and
			// failure.
			progressDialog.dismiss();
			// A failed download opens no editor; the user is told instead.
			if (result == null) {
				Toast.makeText(context, "Template could not be downloaded", Toast.LENGTH_SHORT).show();
				return;
			}
			context.startActivity(i);
		}
	}

}
