/*
 * Inflates the brush sheet and wires a horizontal colour strip whose picks go through a
 * ProgressChangeListener built on this fragment. The fragment is the change listener for both seek
 * bars. onProgressChanged tells the bars apart by view id and sends the raw progress to listener.
 */
package app.poster.core.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollador.postermaker.R;

import app.editor.listeners.ColorPickerAdapter;
import app.editor.listeners.ProgressChangeListener;

/**
 * The editors' brush sheet: a colour strip and opacity and size bars, each reported to listener.
 */
public class BrushPropertiesFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public ColorSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(getActivity());
        // Colour picks go through ProgressChangeListener, built on this fragment, not straight to
        // listener.
        colorAdapter.colorSelectListener = new ProgressChangeListener(this);
        RecyclerView colorList = view.findViewById(R.id.rvColors);
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While no listener is set, bar moves are dropped and not kept for later.
        if (listener == null)
            return;
        // Any bar other than sbOpacity counts as the size bar. fromUser is not checked, so changes
        // made in code are reported too.
        if (seekBar.getId() == R.id.sbOpacity)
            listener.onOpacityChanged(progress);
        else
            listener.onBrushSizeChanged(progress);
    }

    /**
     * Touch start and stop need nothing; only progress values are reported.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface ColorSelectListener {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }
}
