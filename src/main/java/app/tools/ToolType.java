/*
 * Kinds of editing tool that a tapped tool row reports to its listener.
 */
package app.tools;

public enum ToolType {
    AddImage, Backgrounds, BRUSH, TEXT, ERASER, FILTER, EMOJI, STICKER, Color
}
