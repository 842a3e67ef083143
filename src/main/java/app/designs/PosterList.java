/*
 * Gson type token for ArrayList<TemplateItem>, so JSON lists deserialize with their element type.
 */
package app.designs;

import java.util.ArrayList;

import app.model.TemplateItem;

import com.google.gson.reflect.TypeToken;

public final class PosterList extends TypeToken<ArrayList<TemplateItem>> {
}
