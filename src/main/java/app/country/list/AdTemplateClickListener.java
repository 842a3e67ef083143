/*
 * Handles a tap on a template tile in the ad-bearing section. It parses the template's background
 * string into one TemplateItem, saves that item through Prefs, then opens the image editor. Its
 * working values go into the host adapter's public fields, which AdDownloadTemplateTask later
 * reads (downloadUrl) and fills (downloadedBitmap).
 */
package app.country.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;


import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

import java.util.ArrayList;

import app.model.BitmapHolder;
import app.model.DesignItem;
import app.model.TemplateItem;
import common.network.NetworkState;
import common.storage.prefs.Prefs;

public class AdTemplateClickListener implements View.OnClickListener {

    public final AdTemplateSectionAdapter host;
    public final int position;
    public final DesignItem template;

    public AdTemplateClickListener(AdTemplateSectionAdapter host, int position, DesignItem template) {
        this.host = host;
        this.position = position;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        host.imageData =  BitmapHolder.getInstance();
        int res = template.imageRes;
        Intent i = new Intent(host.context, EditImageActivity_New.class);
        String thumbnail = template.thumbnail;
        ArrayList<TemplateItem> textarraylist = new ArrayList<>();
        BitmapFactory.Options bo = new BitmapFactory.Options();
        // Sample size 8 makes the decoder return one eighth of each side, so an 800x800 drawable
        // decodes to 100x100.
        bo.inSampleSize = 8;
        // The template's title, not its thumbnail, serves as the full-size image URL.
        host.imageUrl = template.title;
        host.rawTemplate = template.background;
        // The background needs at least seven '>'-separated fields or the indexing below throws.
        // For example "t1>Hello>Arial>#FFFFFF>20>40>60" gives id t1, text Hello, font Arial,
        // colour #FFFFFF, size 20, x 40 and y 60, and any eighth field is ignored.
        if (!host.rawTemplate.equals("") && host.rawTemplate.contains(">")) {
            host.templateParts = host.rawTemplate.split(">");
            host.templateId = host.templateParts[0];
            host.text = host.templateParts[1];
            host.fontName = host.templateParts[2];
            host.color = host.templateParts[3];
            host.textSize = host.templateParts[4];
            host.posX = host.templateParts[5];
            host.posY = host.templateParts[6];
            host.textItem = new TemplateItem(host.templateId, host.text, host.fontName, host.color, host.textSize, host.posX, host.posY, R.drawable.instabg1);
        } else {
            host.textItem = new TemplateItem("id", "Your text here", "fontname", "#F0F3F4", "14", "20", "30", R.drawable.instabg1);
        }
        textarraylist.add(host.textItem);
        // The list is saved before the network check, so it is stored even when the editor then
        // does not open.
        Prefs.saveList(textarraylist, "textarraylist", host.context);
        // Without a network, only a toast is shown and the editor does not open.
        if (NetworkState.isAvailable(host.context)) {

            if (!host.imageUrl.equals("")) {
                host.downloadUrl = host.imageUrl;
                // The task starts and this method returns at once. The editor opens later from the
                // task's onPostExecute, and only if a bitmap was decoded.
                host.new AdDownloadTemplateTask().execute();
                Bitmap bitmap = host.downloadedBitmap;
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(host.context.getResources(), res, bo);
                host.imageData.bitmap = bitmap;
                host.context.startActivity(i);
            }
        } else {
            Toast.makeText(host.context, "Network not available", Toast.LENGTH_SHORT).show();
        }
    }
}
