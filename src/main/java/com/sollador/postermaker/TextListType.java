package com.sollador.postermaker;

import com.google.gson.reflect.TypeToken;
import com.sollador.postermaker.data.TextItem;

import java.util.ArrayList;

/**
 * Captures ArrayList<TextItem> as a Gson type, keeping the generic argument despite erasure.
 */
public final class TextListType extends TypeToken<ArrayList<TextItem>> {
}
