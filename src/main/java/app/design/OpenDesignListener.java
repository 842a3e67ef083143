package app.design;

import android.content.Intent;
import android.view.View;

import com.sollador.postermaker.DesignPart.DesignActivity;

public class OpenDesignListener implements View.OnClickListener {
    public final DesignFragment fragment;

    public OpenDesignListener(DesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Starts DesignActivity through the fragment, with its context as the intent's context.
        fragment.startActivity(new Intent(fragment.getContext(), DesignActivity.class));
    }
}
