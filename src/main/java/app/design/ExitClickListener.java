package app.design;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final TemplateFragment fragment;

    public ExitClickListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes the activity's own intent to fragment.a, then finishes the activity.
        fragment.a(fragment.p().getIntent());
        fragment.p().finish();
    }
}
