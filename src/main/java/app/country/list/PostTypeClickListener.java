/*
 * Opens SeeAllDesigns for the post type picked by a grid cell's position, passed in extra
 * "postname".
 */
package app.country.list;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;

public class PostTypeClickListener implements View.OnClickListener {

    public final ImageGridAdapter adapter;
    public final int position;

    public PostTypeClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logs the position at error level under tag "Positionis" on each tap.
        Log.e("Positionis", "" + position);
        String postName = "Instagram Post";
        // 0 gives "Instagram Post", 1 gives "Facebook Post", and any other value, such as 2 or 5,
        // gives "Twitter Post".
        if (position==0)
        {
             postName = "Instagram Post";
        }
        else if (position==1)
        {
             postName = "Facebook Post";
        }
        else
        {
             postName = "Twitter Post";
        }




        Intent i = new Intent(adapter.context, SeeAllDesigns.class);
        i.putExtra("postname", postName);
        adapter.context.startActivity(i);

    }
}
