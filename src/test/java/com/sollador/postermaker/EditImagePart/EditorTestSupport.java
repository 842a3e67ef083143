package com.sollador.postermaker.EditImagePart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Taps as a person would on the editors' strips and list dialogs. */
final class EditorTestSupport {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the row into view and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** Taps the tools strip's row with this label. */
    static void tool(RecyclerView tools, String label) {
        int position = Arrays.asList("Add Image", "Backgrounds", "Brush", "Text", "Eraser", "Filter", "Emoji", "Color").indexOf(label);
        assertEquals(label, ((TextView) row(tools, position).findViewById(R.id.txtTool)).getText().toString());
        tapRow(tools, position);
    }

    /** Taps a row of the list in the latest dialog. */
    static void tapDialogRow(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }
}
