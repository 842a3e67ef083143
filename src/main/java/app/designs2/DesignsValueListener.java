/*
 * Turns a database snapshot into DesignItem lists on SeeAllDesigns. For each top-level child, it
 * walks the "instgram", "facebook" and "twitter" subtrees and builds one item per entry that has a
 * thumbnail, appending it to the matching list. Each item's title is read back from SeeAllDesigns'
 * category, which an entry's backgroundimage overwrites, so that value carries forward across
 * entries, sections and children. populateDesigns runs after every data change, even an empty one;
 * a cancelled read only hides the progress bar.
 */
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


public final class DesignsValueListener implements ValueEventListener {
    public final SeeAllDesigns designs;

    @Override
    public void onCancelled(DatabaseError error) {
        // Only the progress bar changes here; the lists stay as they were and populateDesigns is
        // not called.
        designs.findCachedView(ViewIds.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // only proceed when the snapshot has child nodes
        if (snapshot.hasChildren()) {
            for (DataSnapshot snap : snapshot.getChildren()) {
                if (snap.child("instgram").getValue() != null) {
                    DataSnapshot inst = snap.child("instgram");
                    Iterable<DataSnapshot> instChildren = inst.getChildren();
                    Iterator<DataSnapshot> it = instChildren.iterator();
                    // Declared once per section of each child, so an entry without "str" reuses
                    // the previous entry's text in the same section; a new child starts again from
                    // "".
                    String templateText = "";
                    while (it.hasNext()) {
                        DataSnapshot instsnap = it.next();
                        // Entries with no thumbnail are skipped entirely, including their
                        // backgroundimage and str values.
                        if (instsnap.child("thumbnail").getValue() != null) {
                            Object imageThumb = instsnap.child("thumbnail").getValue();
                            String thumbnailName = imageThumb.toString();
                            if (instsnap.child("backgroundimage").getValue() != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = instsnap.child("backgroundimage").getValue();
                                // This writes shared state on SeeAllDesigns, which getCategory
                                // reads below; e.g. if entry A sets "x" and entry B has no
                                // backgroundimage, both items get title "x".
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (instsnap.child("str").getValue() != null) {
                                Object str = instsnap.child("str").getValue();
                                templateText = str.toString();
                            }
                            // The argument order maps category to title, thumbnail to thumbnail,
                            // str text to background, and the same drawable id to imageRes for
                            // every item.
                            DesignItem item = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    templateText,
                                    R.drawable.instabg1img
                            );
                            // Appends without clearing, so items already in the list stay in front
                            // of the new ones.
                            SeeAllDesigns.getInstagramPosts(designs).add(item);
                        }
                    }
                }

                // Same per-entry rules as the instgram block, with results going to the Facebook
                // list.
                if (snap.child("facebook").getValue() != null) {
                    DataSnapshot facebook = snap.child("facebook");
                    Iterable<DataSnapshot> facebookChildren = facebook.getChildren();
                    Iterator<DataSnapshot> it = facebookChildren.iterator();
                    String templateText = "";
                    while (it.hasNext()) {
                        DataSnapshot faceBooksnap = it.next();
                        if (faceBooksnap.child("thumbnail").getValue() != null) {
                            Object imageThumb = faceBooksnap.child("thumbnail").getValue();
                            String thumbnailName = imageThumb.toString();
                            if (faceBooksnap.child("backgroundimage").getValue() != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = faceBooksnap.child("backgroundimage").getValue();
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (faceBooksnap.child("str").getValue() != null) {
                                Object str = faceBooksnap.child("str").getValue();
                                templateText = str.toString();
                            }
                            DesignItem item = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    templateText,
                                    R.drawable.instabg1img
                            );
                            SeeAllDesigns.getFacebookPosts(designs).add(item);
                        }
                    }
                }

                // Declared per top-level child like the other sections' templateText, so str values
                // do not carry over between top-level children.
                String templateText = "";
                // Same per-entry rules again, appending to the Twitter list.
                if (snap.child("twitter").getValue() != null) {
                    DataSnapshot twitter = snap.child("twitter");
                    Iterable<DataSnapshot> twitterChildren = twitter.getChildren();
                    Iterator<DataSnapshot> it = twitterChildren.iterator();
                    while (it.hasNext()) {
                        DataSnapshot twitterSnap = it.next();
                        if (twitterSnap.child("thumbnail").getValue() != null) {
                            Object imageThumb = twitterSnap.child("thumbnail").getValue();
                            String thumbnailName = imageThumb.toString();
                            if (twitterSnap.child("backgroundimage").getValue() != null) {
                                SeeAllDesigns seeAllDesigns = designs;
                                Object value = twitterSnap.child("backgroundimage").getValue();
                                seeAllDesigns.setCategory(value.toString());
                            }
                            if (twitterSnap.child("str").getValue() != null) {
                                Object str = twitterSnap.child("str").getValue();
                                templateText = str.toString();
                            }
                            DesignItem item = new DesignItem(
                                    designs.getCategory(),
                                    thumbnailName,
                                    templateText,
                                    R.drawable.instabg1img
                            );
                            SeeAllDesigns.getTwitterPosts(designs).add(item);
                        }
                    }
                }
            }
        }
        // Called outside the hasChildren check, so the screen is populated even when the snapshot
        // has no children.
        designs.populateDesigns();
    }

    public DesignsValueListener(SeeAllDesigns designs) {
        this.designs = designs;
    }
}
