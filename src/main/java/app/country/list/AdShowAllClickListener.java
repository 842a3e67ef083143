/*
 * Handles the ad section's header "see all" button. It opens SeeAllDesigns with the section title
 * in extra "postname", then shows the interstitial only while host.adLoaded is true, a flag that
 * starts false.
 */
package app.country.list;

import android.content.Intent;
import android.view.View;

import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;

public class AdShowAllClickListener implements View.OnClickListener {

    public final AdTemplateSectionAdapter host;

    public AdShowAllClickListener(AdTemplateSectionAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(host.context, SeeAllDesigns.class);
        i.putExtra("postname", host.title);
        host.context.startActivity(i);
        if (host.adLoaded) {
            host.interstitialAd.show();
        }
    }
}
