/*
 * Turns a Firebase snapshot into three grid sections of designs, for Instagram, Facebook and
 * Twitter, and shows them in the fragment's recycler view. For each top-level child it reads the
 * "instgram", "facebook" and "twitter" nodes. Each entry there with a thumbnail can add a
 * DesignItem to that platform's list and, when it lacks "str", a placeholder TemplateItem to the
 * matching template list. It then builds a CompositeAdapter holding three TemplateSectionAdapters,
 * sets a three-column grid whose span lookup reads that adapter, and dismisses the fragment's
 * progress dialog; onCancelled dismisses it too.
 */
package app.design;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.country.list.TemplateSectionAdapter;
import app.model.DesignItem;
import app.model.TemplateItem;

import app.adapter.state.CompositeAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.sollador.postermaker.R;

public class SocialFeedHandler implements ValueEventListener {
    public final TemplateFragment fragment;

    public SocialFeedHandler(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Firebase delivers the whole snapshot here; a snapshot with no children still yields three
     * sections built from the existing lists.
     */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Log.e("snashop", "" + snapshot);
        boolean hasChildren = false;
        // Children are walked only when snapshot.hasChildren() is true; the adapters below are
        // built either way.
        if (snapshot.hasChildren()) {
            hasChildren = true;
        }

        if (hasChildren) {
            for (DataSnapshot child : snapshot.getChildren()) {
                // A child without this node gets no Instagram entries; the "facebook" and
                // "twitter" nodes below are parsed the same way.
                if (child.child("instgram").getValue() != null) {
                    // text is declared once per platform node, so an entry without "str" reuses
                    // the text of the last earlier entry in that node that had one, or the empty
                    // string if none did.
                    String text = "";
                    for (DataSnapshot entry : child.child("instgram").getChildren()) {
                        // Entries without a thumbnail are skipped entirely and add neither a
                        // design nor a template.
                        if (entry.child("thumbnail").getValue() != null) {
                            String url = entry.child("thumbnail").getValue().toString();
                            if (entry.child("backgroundimage").getValue() != null) {
                                // fragment.category is shared across entries and platforms, so an
                                // entry without backgroundimage reuses whatever value was set
                                // last.
                                fragment.category = entry.child("backgroundimage").getValue().toString();
                            }
                            if (entry.child("str").getValue() != null) {
                                text = entry.child("str").getValue().toString();
                            } else {
                                // Each entry without "str" adds a placeholder template to
                                // its section's list.
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.templates.add(template);
                            }
                            // The size is checked before adding, so at most five designs are kept:
                            // an item is added at sizes 0 through 4, and none once the size is 5.
                            if (TemplateFragment.getInstaDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getInstaDesigns(fragment).add(item);
                            }
                        }
                    }
                }
                // Same parsing as for Instagram, except that placeholders go to recentTemplates
                // and designs go to the Facebook list.
                if (child.child("facebook").getValue() != null) {
                    String text = "";
                    for (DataSnapshot entry : child.child("facebook").getChildren()) {
                        if (entry.child("thumbnail").getValue() != null) {
                            String url = entry.child("thumbnail").getValue().toString();
                            if (entry.child("backgroundimage").getValue() != null) {
                                fragment.category = entry.child("backgroundimage").getValue().toString();
                            }
                            if (entry.child("str").getValue() != null) {
                                text = entry.child("str").getValue().toString();
                            } else {
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.recentTemplates.add(template);
                            }
                            if (TemplateFragment.getFacebookDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getFacebookDesigns(fragment).add(item);
                            }
                        }
                    }
                }
                // Same parsing again, with placeholders in popularTemplates and designs in the
                // Twitter list.
                if (child.child("twitter").getValue() != null) {
                    String text = "";
                    for (DataSnapshot entry : child.child("twitter").getChildren()) {
                        if (entry.child("thumbnail").getValue() != null) {
                            String url = entry.child("thumbnail").getValue().toString();
                            if (entry.child("backgroundimage").getValue() != null) {
                                fragment.category = entry.child("backgroundimage").getValue().toString();
                            }
                            if (entry.child("str").getValue() != null) {
                                text = entry.child("str").getValue().toString();
                            } else {
                                TemplateItem template = new TemplateItem("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.popularTemplates.add(template);
                            }
                            if (TemplateFragment.getTwitterDesigns(fragment).size() <= 4) {
                                DesignItem item = new DesignItem(fragment.category, url, text, R.drawable.instabg1img);
                                TemplateFragment.getTwitterDesigns(fragment).add(item);
                            }
                        }
                    }
                }
            }
        }

        // A new composite adapter is built on each call, and the sections are added to it in this
        // order: Instagram, Facebook, Twitter.
        TemplateFragment.setCompositeAdapter(fragment, new CompositeAdapter());
        TemplateFragment.setFacebookAdapter(fragment, new CompositeAdapter());
        // Each section pairs a design list with a template list: Instagram with templates,
        // Facebook with recentTemplates and Twitter with popularTemplates.
        fragment.instagramSection = new TemplateSectionAdapter(fragment.context, "Instagram Post", TemplateFragment.getInstaDesigns(fragment), fragment.templates);
        fragment.facebookSection = new TemplateSectionAdapter(fragment.context, "Facebook Post", TemplateFragment.getFacebookDesigns(fragment), fragment.recentTemplates);
        fragment.twitterSection = new TemplateSectionAdapter(fragment.context, "Twitter Post", TemplateFragment.getTwitterDesigns(fragment), fragment.popularTemplates);
        TemplateFragment.getCompositeAdapter(fragment).addAdapter(fragment.instagramSection);
        TemplateFragment.getCompositeAdapter(fragment).addAdapter(fragment.facebookSection);
        TemplateFragment.getCompositeAdapter(fragment).addAdapter(fragment.twitterSection);
        // Three columns, matching the span of 3 that SpanSizeLookup returns for full-width items.
        fragment.gridLayoutManager = new GridLayoutManager(fragment.getContext(), 3);
        // SpanSizeLookup reads item types from getCompositeAdapter, the same object set as
        // adapter below, so both must stay one instance.
        fragment.gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this));
        fragment.recyclerView.setLayoutManager(fragment.gridLayoutManager);
        fragment.recyclerView.setAdapter(TemplateFragment.getCompositeAdapter(fragment));
        // With nested scrolling off, the list moves with its enclosing scrolling parent instead of
        // scrolling on its own.
        fragment.recyclerView.setNestedScrollingEnabled(false);
        // Marks the view as able to change size when its items change.
        fragment.recyclerView.setHasFixedSize(false);
        // Closes the loading spinner once the grid is in place.
        TemplateFragment.getProgressDialog(fragment).dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On a cancelled or failed read, the dialog is closed and no sections are built.
        TemplateFragment.getProgressDialog(fragment).dismiss();
    }
}
