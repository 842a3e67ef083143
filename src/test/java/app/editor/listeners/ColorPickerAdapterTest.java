package app.editor.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerAdapterTest {

    @Test
    public void tappedCellReportsItsColour() {
        Context context = RuntimeEnvironment.getApplication();
        ColorPickerAdapter adapter = new ColorPickerAdapter(context);
        int[] picked = {0};
        adapter.colorSelectListener = color -> picked[0] = color;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);

        list.getChildAt(2).performClick();

        assertEquals(17, adapter.getItemCount());
        assertEquals(context.getColor(R.color.brown_color_picker), picked[0]);
    }
}
