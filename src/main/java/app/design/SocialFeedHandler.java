package app.design;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.country.list.TemplateSectionAdapter;
import app.model.DesignItem;
import app.model.TemplateItem;

import c.g.c.d.c_2;
import c.g.c.d.d_2;
import c.g.c.d.l;

import com.sollador.postermaker.R;

/**
 * Turns a snapshot of instgram, facebook and twitter entries into three template sections and sets
 * up the grid.
 */
public class SocialFeedHandler implements l {
    public final TemplateFragment fragment;

    public SocialFeedHandler(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c_2 snapshot) {
        Log.e("snashop", "" + snapshot);
        boolean hasChildren = false;
        // Children are walked only when snapshot.a.b_4.e() is positive; the adapters below are
        // built either way.
        if (snapshot.a.b_4.e() > 0) {
            hasChildren = true;
        }

        if (hasChildren) {
            for (c_2 child : snapshot.a()) {
                if (child.a("instgram").b() != null) {
                    // Declared per section, not per entry, so an entry without "str" keeps the
                    // previous entry's text, or "" for the first.
                    String text = "";
                    for (c_2 entry : child.a("instgram").a()) {
                        // Entries without a thumbnail are skipped entirely.
                        if (entry.a("thumbnail").b() != null) {
                            String url = entry.a("thumbnail").b().toString();
                            if (entry.a("backgroundimage").b() != null) {
                                // fragment.category is shared by all entries and sections, so an
                                // entry without backgroundimage reuses the last value seen.
                                fragment.category = entry.a("backgroundimage").b().toString();
                            }
                            if (entry.a("str").b() != null) {
                                text = entry.a("str").b().toString();
                            } else {
                                // Each entry without "str" adds a placeholder template to
                                // fragment.templates.
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.templates.add(template);
                            }
                            fragment.category.equals("");
                            // Checked before adding, so the list stops at five items: sizes 0
                            // through 4 still admit one more.
                            if (TemplateFragment.getInstaDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getInstaDesigns(fragment).add(item);
                            }
                        }
                    }
                }
                if (child.a("facebook").b() != null) {
                    String text = "";
                    for (c_2 entry : child.a("facebook").a()) {
                        if (entry.a("thumbnail").b() != null) {
                            String url = entry.a("thumbnail").b().toString();
                            if (entry.a("backgroundimage").b() != null) {
                                fragment.category = entry.a("backgroundimage").b().toString();
                            }
                            if (entry.a("str").b() != null) {
                                text = entry.a("str").b().toString();
                            } else {
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.templates.add(template);
                            }
                            fragment.category.equals("");
                            // Same five-item cap as the Instagram list.
                            if (TemplateFragment.getFacebookDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getFacebookDesigns(fragment).add(item);
                            }
                        }
                    }
                }
                if (child.a("twitter").b() != null) {
                    String text = "";
                    for (c_2 entry : child.a("twitter").a()) {
                        if (entry.a("thumbnail").b() != null) {
                            String url = entry.a("thumbnail").b().toString();
                            if (entry.a("backgroundimage").b() != null) {
                                fragment.category = entry.a("backgroundimage").b().toString();
                            }
                            if (entry.a("str").b() != null) {
                                text = entry.a("str").b().toString();
                            } else {
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.templates.add(template);
                            }
                            fragment.category.equals("");
                            // Same five-item cap as the Instagram list.
                            if (TemplateFragment.getTwitterDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getTwitterDesigns(fragment).add(item);
                            }
                        }
                    }
                }
            }
        }

        TemplateFragment.keepRegistration(fragment, new d.a.a.a.d_2());
        TemplateFragment.keepFacebookRegistration(fragment, new d.a.a.a.d_2());
        fragment.allAdapter = new TemplateSectionAdapter(fragment.context, "Instagram Post", TemplateFragment.getInstaDesigns(fragment), fragment.templates);
        fragment.photoAdapter = new TemplateSectionAdapter(fragment.context, "Facebook Post", TemplateFragment.getFacebookDesigns(fragment), fragment.recentTemplates);
        fragment.logoAdapter = new TemplateSectionAdapter(fragment.context, "Twitter Post", TemplateFragment.getTwitterDesigns(fragment), fragment.popularTemplates);
        TemplateFragment.getListenerRegistration(fragment).a(fragment.allAdapter);
        TemplateFragment.getListenerRegistration(fragment).a(fragment.photoAdapter);
        TemplateFragment.getListenerRegistration(fragment).a(fragment.logoAdapter);
        // Three columns; SpanSizeLookup makes type-0 items take a full row.
        fragment.gridLayoutManager = new GridLayoutManager(fragment.s(), 3);
        // SpanSizeLookup reads item types from getListenerRegistration, the same object set as
        // adapter below, so both must stay one instance.
        fragment.gridLayoutManager.a(new SpanSizeLookup(this));
        fragment.recyclerView.setLayoutManager(fragment.gridLayoutManager);
        fragment.recyclerView.setAdapter(TemplateFragment.getListenerRegistration(fragment));
        fragment.recyclerView.setNestedScrollingEnabled(false);
        fragment.recyclerView.setHasFixedSize(false);
        // Dismissed only here, after the grid is set up.
        TemplateFragment.getProgressDialog(fragment).dismiss();
    }

    @Override
    public void a(d_2 error) {
    }
}
