package app.design;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final TemplateFragment fragment;

    public ExitClickListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Starts the activity's own intent again, then finishes the activity.
        fragment.startActivity(fragment.getActivity().getIntent());
        fragment.getActivity().finish();
    }
}
