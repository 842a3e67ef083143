package app.designs2;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.designs.ViewIds;
import app.model.DesignItem;

import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;
import com.sollador.postermaker.R;

import java.util.Iterator;

import support.snapshot.SnapshotValues;

/**
 * Turns the instgram, facebook and twitter children of each node into DesignItems. It appends them
 * to the matching SeeAllDesigns lists and then populates the view.
 */
public final class DesignsValueListener implements ValueEventListener {
    public final SeeAllDesigns designs;

    @Override
    public void onCancelled(DatabaseError error) {
        designs.findCachedView(ViewIds.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // only proceed when the snapshot has child nodes
        if ((snapshot.hasChildren() ? 1 : 0) != 0) {
            for (DataSnapshot snap : snapshot.getChildren()) {
                if (SnapshotValues.childValue(snap, "instgram", "snapshot.child(\"instgram\")") != null) {
                    DataSnapshot inst = snap.child("instgram");
                    Iterable<DataSnapshot> instChildren = inst.getChildren();
                    Iterator<DataSnapshot> it = instChildren.iterator();
                    // This value is shared by every instgram child of this node. A child without
                    // str reuses the previous child's value, or empty for the first.
                    String str5 = "";
                    while (it.hasNext()) {
                        DataSnapshot instsnap = it.next();
                        // Children without a thumbnail are skipped whole, including their
                        // backgroundimage and str.
                        if (SnapshotValues.childValue(instsnap, "thumbnail", "instasnap.child(\"thumbnail\")") != null) {
                            Object imageThumb = SnapshotValues.childValue(instsnap, "thumbnail", "instasnap.child(\"thumbnail\")");
                            String thumbnailName = imageThumb.toString();
                            if (SnapshotValues.childValue(instsnap, "backgroundimage", "instasnap.child(\"backgroundimage\")") != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = SnapshotValues.childValue(instsnap, "backgroundimage", "instasnap.child(\"backgroundimage\")");
                                // The item title is the last backgroundimage set on designs, so it
                                // carries over to later children and platforms that lack one.
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (SnapshotValues.childValue(instsnap, "str", "instasnap.child(\"str\")") != null) {
                                Object str3 = SnapshotValues.childValue(instsnap, "str", "instasnap.child(\"str\")");
                                str5 = str3.toString();
                            }
                            // Example: thumbnail "t1", backgroundimage "b1" and str "s1" give
                            // title "b1", thumbnail "t1" and background "s1".
                            DesignItem item = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    str5,
                                    R.drawable.instabg1img
                            );
                            // Items are only appended. This listener never clears the lists.
                            SeeAllDesigns.getInstagramPosts(designs).add(item);
                        }
                    }
                }

                // Same handling as instgram, with its own str carry-over, into the Facebook list.
                if (SnapshotValues.childValue(snap, "facebook", "snapshot.child(\"facebook\")") != null) {
                    DataSnapshot inst2 = snap.child("facebook");
                    Iterable<DataSnapshot> instChildren2 = inst2.getChildren();
                    Iterator<DataSnapshot> it2 = instChildren2.iterator();
                    String str6 = "";
                    while (it2.hasNext()) {
                        DataSnapshot faceBooksnap = it2.next();
                        if (SnapshotValues.childValue(faceBooksnap, "thumbnail", "instasnap.child(\"thumbnail\")") != null) {
                            Object imageThumb2 = SnapshotValues.childValue(faceBooksnap, "thumbnail", "instasnap.child(\"thumbnail\")");
                            String thumbnailName = imageThumb2.toString();
                            if (SnapshotValues.childValue(faceBooksnap, "backgroundimage", "instasnap.child(\"backgroundimage\")") != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = SnapshotValues.childValue(faceBooksnap, "backgroundimage", "instasnap.child(\"backgroundimage\")");
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (SnapshotValues.childValue(faceBooksnap, "str", "instasnap.child(\"str\")") != null) {
                                Object str2 = SnapshotValues.childValue(faceBooksnap, "str", "instasnap.child(\"str\")");
                                str6 = str2.toString();
                            }
                            DesignItem item2 = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    str6,
                                    R.drawable.instabg1img
                            );
                            SeeAllDesigns.getFacebookPosts(designs).add(item2);
                        }
                    }
                }

                // Declared per top-level child like str5 and str6, so str values do not carry over
                // between top-level children.
                String str7 = "";
                if (SnapshotValues.childValue(snap, "twitter", "snapshot.child(\"twitter\")") != null) {
                    DataSnapshot inst3 = snap.child("twitter");
                    Iterable<DataSnapshot> instChildren3 = inst3.getChildren();
                    Iterator<DataSnapshot> it3 = instChildren3.iterator();
                    while (it3.hasNext()) {
                        DataSnapshot twittersnap2 = it3.next();
                        if (SnapshotValues.childValue(twittersnap2, "thumbnail", "instasnap.child(\"thumbnail\")") != null) {
                            Object imageThumb3 = SnapshotValues.childValue(twittersnap2, "thumbnail", "instasnap.child(\"thumbnail\")");
                            String thumbnailName = imageThumb3.toString();
                            if (SnapshotValues.childValue(twittersnap2, "backgroundimage", "instasnap.child(\"backgroundimage\")") != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = SnapshotValues.childValue(twittersnap2, "backgroundimage", "instasnap.child(\"backgroundimage\")");
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (SnapshotValues.childValue(twittersnap2, "str", "instasnap.child(\"str\")") != null) {
                                Object str = SnapshotValues.childValue(twittersnap2, "str", "instasnap.child(\"str\")");
                                str7 = str.toString();
                            }
                            DesignItem item3 = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    str7,
                                    R.drawable.instabg1img
                            );
                            SeeAllDesigns.getTwitterPosts(designs).add(item3);
                        }
                    }
                }
            }
        }
        // This runs even when the snapshot has no children, so population uses whatever the lists
        // already hold.
        designs.populateDesigns();
    }

    public DesignsValueListener(SeeAllDesigns designs) {
        this.designs = designs;
    }
}
