/*
 * Shows a list of ShareItem entries, each row with its name, an icon loaded by Glide from its
 * iconRes resource, and its link text. Tapping a row decodes that row's icon resource at reduced
 * size. It stores the resource id and bitmap on the object returned by BitmapHolder.getInstance()
 * and starts EditImageActivity1. The intent carries no extras, so the image is handed over only
 * through that object.
 */
package app.country.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.BitmapHolder;
import app.model.ShareItem;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * Backing list, read by index when binding and when clicking. The adapter keeps this
     * reference, so changes to the list show only after a RecyclerView notify call.
     */
    public List<ShareItem> countries;
    /**
     * Used for Glide requests, resource decoding and starting the editor. Because it calls
     * startActivity, it must be a context that can start an activity.
     */
    public Context context;

    /**
     * Overwritten on every bind, so it holds the most recently bound row, which need not be the
     * tapped row. Clicks use getLayoutPosition instead.
     */
    public int position;

    public CountryAdapter(Context context, List<ShareItem> countries) {
        this.countries = countries;
        this.context = context;
    }

    @NotNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solvent_list1, null);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull CountryViewHolder holder, int position) {
        holder.nameText.setText(countries.get(position).name);
        // thumbnail(0.6f) first loads the same resource at 60% of the target size and shows it
        // until the full load completes.
        RequestBuilder<Drawable> load = Glide.with(context).load(Integer.valueOf(countries.get(position).iconRes));
        load = load.thumbnail(0.6f);
        load.into(holder.photoView);
        holder.dimensionText.setText(countries.get(position).link);
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    // Class to represent one Country in the List
    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set only in onClick, where it is replaced by the BitmapHolder instance before its fields
         * are filled.
         */
        public BitmapHolder selectedItem;
        public TextView nameText;
        public ImageView photoView;
        public TextView dimensionText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameText = (TextView) itemView.findViewById(R.id.country_name);
            photoView = (ImageView) itemView.findViewById(R.id.country_photo);
            dimensionText = (TextView) itemView.findViewById(R.id.postdim);
        }

        @Override
        public void onClick(View v) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of each dimension, so an 800x1200 resource becomes a 100x150
            // bitmap with one sixty-fourth of the pixels.
            options.inSampleSize = 8;
            Intent intent = new Intent(v.getContext(), EditImageActivity1.class);
            BitmapHolder temp = selectedItem;
            selectedItem = BitmapHolder.getInstance();
            // layout position of this holder
            selectedItem.imageId = countries.get(getLayoutPosition()).iconRes;
            // imageId must be assigned first, because it names the resource decoded here.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), selectedItem.imageId, options);
            selectedItem.bitmap = bitmap;
            context.startActivity(intent);
        }
    }
}
