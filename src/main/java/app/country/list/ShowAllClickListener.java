/*
 * Handles the section header's see-all button by opening SeeAllDesigns with the section's title,
 * read at click time, in extra "postname".
 */
package app.country.list;

import android.content.Intent;
import android.view.View;

import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;

public class ShowAllClickListener implements View.OnClickListener {

    public final TemplateSectionAdapter host;

    public ShowAllClickListener(TemplateSectionAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(host.context, SeeAllDesigns.class);
        i.putExtra("postname", host.title);
        host.context.startActivity(i);
    }
}
