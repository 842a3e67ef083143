package com.sollador.postermaker.data;

/**
 * A template's texts as the editor reads them: each field is a "/"-separated list, one entry per
 * text.
 */
public class TextItem {
    public String texts;
    public String colors;
    public String fonts;
    public String sizes;
    public String xPositions;
    public String yPositions;
    public int count;
}
