package com.sollador.postermaker.data;

import com.google.gson.annotations.SerializedName;

/**
 * A template's texts as the editor reads them: each field is a "/"-separated list, one entry per
 * text. The JSON keys are those of app.model.TemplateItem, which the template lists store.
 */
public class TextItem {
    @SerializedName("title")
    public String texts;
    @SerializedName("description")
    public String colors;
    @SerializedName("subtitle")
    public String fonts;
    @SerializedName("image")
    public String sizes;
    @SerializedName("thumbnail")
    public String xPositions;
    @SerializedName("category")
    public String yPositions;
    public int count;
}
