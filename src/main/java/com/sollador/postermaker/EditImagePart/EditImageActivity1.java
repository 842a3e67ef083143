/*
 * Runs a photo-editing screen. It decodes an image named by the shared BitmapHolder into a
 * PhotoEditorView, sets up tool, filter, colour and background pickers, and passes their
 * selections to a PhotoEditor. The filter, colour and background lists slide on and off screen as
 * the ConstraintLayout constraints are rewritten, and the flags recording which list is open
 * decide what the back button closes first. Drags and two-finger gestures on the photo update a
 * shared Matrix that is applied on every touch event. Camera and gallery results go through a crop
 * dialog, and saving writes a PNG to external storage only when the stored login flag is "yes" and
 * write permission is granted.
 */
package com.sollador.postermaker.EditImagePart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.model.BitmapHolder;
import app.editor.listeners.ActivityFinishListener;
import app.editor.listeners.BackgroundPickerClickListener2;
import app.poster.core.editor.BrushPropertiesFragment;
import app.editor.listeners.ColorPickListener;
import app.editor.listeners.ColorPickerAdapter;
import app.editor.listeners.CropConfirmListener;
import app.editor.listeners.DialogConfirmListener;
import app.editor.listeners.DialogDismissListener;
import app.editor.listeners.DialogFragmentHelper;
import app.editor.listeners.DismissClickListener;
import app.editor.listeners.EmojiPickerDialogFragment;
import app.editor.listeners.FontSelectListener2;
import app.editor.listeners.FontSelectWithViewListener;
import app.editor.listeners.ImageSourcePickerListener;
import app.editor.listeners.InterstitialAdHandler;
import app.editor.listeners.OptionPickerListener;
import app.editor.listeners.SaveResultCallback;
import app.editor.listeners.StickerAdapter;
import app.editor.backgrounds.BackgroundAdapter;
import app.editor.backgrounds.BackgroundListener;
import app.base.BaseActivity;
import app.listener.FilterListAdapter;
import app.listener.ItemCallback;
import app.tools.ToolType;
import app.tools.ToolsAdapter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sollador.postermaker.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.storage.prefs.Prefs;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the listener for the editor library, for view clicks, for the picker fragments and
 * adapters, and for touch on the photo. The small listener classes it creates are each built with
 * this activity and reach its state through the public fields and the static helpers below.
 */
public class EditImageActivity1 extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener,
        BrushPropertiesFragment.ColorSelectListener,
        EmojiPickerDialogFragment.EmojiSelectListener,
        StickerAdapter.StickerSelectListener,
        ToolsAdapter.ToolListener, ItemCallback, BackgroundListener, View.OnTouchListener {

    /**
     * Log tag used by the editor callbacks near the end of the class.
     */
    public static final String TAG = EditImageActivity1.class.getSimpleName();
    /**
     * The three picker fragments are created in onCreate. Each gets this activity as its callback
     * before onToolSelected can show it.
     */
    public BrushPropertiesFragment colorFragment;
    public EmojiPickerDialogFragment emojiFragment;
    public StickerAdapter stickerFragment;
    public TextView toolLabel;

    /**
     * Of these four horizontal lists, toolsRecycler stays in place. The filter, colour and
     * background lists are moved on or off screen by the three set*PanelVisible methods.
     */
    public RecyclerView toolsRecycler, filterRecycler, colorRecycler, bgRecycler;
    public ColorPickerAdapter colorAdapter;
    public BackgroundAdapter bgAdapter;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public AdView bannerAd;
    /**
     * Both adapters are built during field initialisation with this activity as listener. They are
     * attached to their lists only in onCreate.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public FilterListAdapter filterAdapter = new FilterListAdapter(this);
    /**
     * One ConstraintSet is shared by all three panel toggles. Each toggle clones it from
     * rootLayout again, so the set reflects where the other panels currently sit before one panel
     * is changed.
     */
    public ConstraintSet transitionSet = new ConstraintSet();
    public ConstraintLayout rootLayout;

    /**
     * Panel flags read by onBackPressed. Each is set only through its matching set*PanelVisible
     * method, so a flag and its panel's position stay in step.
     */
    public boolean filterPanelShown;
    public boolean colorPanelShown;
    public boolean bgPanelShown;
    /**
     * onCreate replaces this with the BitmapHolder singleton and writes the downsampled decode
     * back into its bitmap field.
     */
    public BitmapHolder loadedImage;
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    /**
     * imageMatrix is the live transform drawn on the source image. savedMatrix is a snapshot taken
     * at the start of a gesture, so each move event rebuilds the transform from the snapshot
     * instead of piling changes on top of one another.
     */
    public Matrix imageMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public int backgroundColor;
    // 0 = idle, 1 = dragging, 2 = pinch zoom / rotate
    public int touchMode = 0;
    /**
     * startPoint is where the first finger went down, the origin for drag offsets. midPoint is the
     * centre between the two fingers, the pivot for pinch scaling.
     */
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger went down; it is the divisor for the pinch scale.
     * Two-finger mode starts only when this exceeds 10, so the scale never divides by a value near
     * zero.
     */
    public float oldDist = 1f;
    /**
     * Angles in degrees between the two fingers: oldRotation when the second finger went down,
     * newRotation at the latest move.
     */
    public float oldRotation = 0f;
    public float newRotation = 0f;
    /**
     * Non-null only between a second finger going down and any finger lifting. onTouch uses it
     * just as the sign that rotation may be applied.
     */
    public float[] touchPoints = null;
    public ImageView backgroundImage;
    /**
     * Labels for the list dialogs in onToolSelected.
     */
    public String[] tabNames = {"Colors", "Bg Templates"};
    public String[] sourceNames = {"Camera", "Gallery"};
    /**
     * Replaced in onCreate by the "isuserlogin" preference. saveImage compares it with "yes",
     * ignoring case, so the default "no" blocks saving.
     */
    public String loginStatus = "no";
    public boolean adLoaded = false;

    /**
     * Shows the interstitial only when the ad reports it has loaded; otherwise the call does
     * nothing. These static helpers take the activity as an argument so the separate listener
     * classes can reach its members.
     */
    public static void showInterstitialAd(EditImageActivity1 activity1) {
        if (activity1.interstitialAd.isAdLoaded()) {
            activity1.interstitialAd.show();
        }

    }

    public static PhotoEditorView getPhotoEditorView(EditImageActivity1 editImageActivity1) {
        return editImageActivity1.photoEditorView;
    }

    public static void showStatus(EditImageActivity1 editImageActivity1, String str) {
        editImageActivity1.showMessage(str);
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static boolean setAdLoaded(EditImageActivity1 editImageActivity1, boolean value) {
        editImageActivity1.adLoaded = value;
        return value;
    }

    public static PhotoEditor getPhotoEditor(EditImageActivity1 editImageActivity1) {
        return editImageActivity1.photoEditor;
    }

    public static void showNotice(EditImageActivity1 editImageActivity1, String str) {
        editImageActivity1.showMessage(str);
    }

    public static TextView getToolLabel(EditImageActivity1 editImageActivity1) {
        return editImageActivity1.toolLabel;
    }

    public static void hideProgressStatic(EditImageActivity1 editImageActivity1) {
        editImageActivity1.hideProgress();
    }

    public static boolean isAdLoaded(EditImageActivity1 editImageActivity1) {
        return editImageActivity1.adLoaded;
    }

    public static void hideProgressFor(EditImageActivity1 editImageActivity1) {
        editImageActivity1.hideProgress();
    }

    /**
     * Runs the full saveImage flow, including the login and permission checks.
     */
    public static void saveImageFrom(EditImageActivity1 editImageActivity1) {
        editImageActivity1.saveImage();
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers. For example, (100,100) and (130,140) give sqrt(900+1600) = 50.
     */
    public final float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(((x * x) + (y * y)));
    }

    /**
     * Showing the filter list anchors both its start and end to the parent, so it spans the width.
     * Hiding it ties its start to the parent's end and clears its end, so it sits just past the
     * right edge. The same pattern is used for the other two panels.
     */
    public void setFilterPanelVisible(boolean visible) {
        this.filterPanelShown = visible;
        this.transitionSet.clone(this.rootLayout);
        if (visible) {
            // The start anchor is cleared before reconnecting so the earlier off-screen anchor
            // does not stay in the set.
            this.transitionSet.clear(this.filterRecycler.getId(), ConstraintSet.START);
            this.transitionSet.connect(this.filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            this.transitionSet.connect(this.filterRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            this.transitionSet.connect(this.filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            this.transitionSet.clear(this.filterRecycler.getId(), ConstraintSet.END);
        }
        // beginDelayedTransition must run before applyTo so the constraint change is captured and
        // animated. The animation uses ChangeBounds over 350 ms with an anticipate-overshoot
        // curve.
        Transition transition = new ChangeBounds();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(this.rootLayout, transition);
        this.transitionSet.applyTo(this.rootLayout);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, computed with atan2(dy, dx), in the range
     * -180 to 180 degrees. For example, dx = 10 and dy = 10 give 45.
     */
    public final float getRotationAngle(MotionEvent event) {
        double dx = (double) (event.getX(0) - event.getX(1));
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), dx));
    }

    /**
     * Has three outcomes. Without login, it shows a message. When ensurePermission returns false,
     * it returns silently, and onPermissionResult calls it again on success. Otherwise it creates
     * the folder and a timestamped PNG, then hands the file to PhotoEditor with a
     * SaveResultCallback while the "Saving..." progress stays shown.
     */
    @SuppressLint("MissingPermission")
    public final void saveImage() {
        String message;
        if (this.loginStatus.equalsIgnoreCase("yes")) {
            if (ensurePermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                showProgress("Saving...");
                String storagePath = Environment.getExternalStorageDirectory().toString();
                StringBuilder sb = new StringBuilder();
                sb.append(storagePath);
                sb.append("/Mousawir/");
                String folderPath = sb.toString();
                File file = new File(folderPath);
                // If the folder cannot be made, createNewFile below throws an IOException, and
                // that exception's message is shown.
                if (!file.exists()) {
                    file.mkdirs();
                }
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(folderPath);
                pathBuilder.append(File.separator);
                pathBuilder.append("");
                // The name is the current time in milliseconds, so saves made in different
                // milliseconds get different files.
                pathBuilder.append(System.currentTimeMillis());
                pathBuilder.append(".png");
                File imageFile = new File(pathBuilder.toString());
                try {
                    imageFile.createNewFile();
                    SaveSettings.Builder builder = new SaveSettings.Builder();
                    // Clearing views leaves the editor's helper frames out of the capture, and
                    // transparency keeps transparent areas in the PNG.
                    builder.setClearViewsEnabled(true);
                    builder.setTransparencyEnabled(true);
                    SaveSettings saveSettings = builder.build();

                    photoEditor.saveAsFile(imageFile.getAbsolutePath(), saveSettings, new SaveResultCallback(this));

                    // Skips the closing message; the result of the asynchronous save reaches
                    // SaveResultCallback.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    message = e.getMessage();
                }
            } else {
                return;
            }
        } else {
            message = "Please Login  to Download the Image";
        }
        // Reached only with the login prompt or with an IOException message, after the progress
        // has been hidden.
        showMessage(message);
    }

    /**
     * Shows a dialog for cropping the given image
     *
     * @param context    the context
     * @param imageType  the image type
     * @param imagePhoto the image photo
     */
    public void showCropDialog(final Activity context, final String imageType, final Bitmap imagePhoto) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.setCancelable(true);

        alertDialog.setContentView(R.layout.cropviewdialogue);
        Button cropImg = (Button) alertDialog.findViewById(R.id.cropimg);
        Button cancelCrop = (Button) alertDialog.findViewById(R.id.cancelcrop);
        final CropImageView cropIv = (CropImageView) alertDialog.findViewById(R.id.cropImageView);


        // With a null bitmap the crop view stays empty, but both buttons are still wired.
        if (imagePhoto != null) {
            cropIv.setImageBitmap(imagePhoto);
        }


        // The crop listener receives the crop view and the dialog so it can read the cropped
        // result from the same dialog the user sees.
        cropImg.setOnClickListener(new CropConfirmListener(this, cropIv, alertDialog));
        cancelCrop.setOnClickListener(new DismissClickListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Back closes the filter panel first, then the colour panel, then the background panel. Only
     * when none is open does it offer the save prompt or leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.filterPanelShown) {
            setFilterPanelVisible(false);
        } else if (this.colorPanelShown) {
            setColorPanelVisible(false);
        } else if (!this.bgPanelShown) {
            // When the editor holds edits (isCacheEmpty() is false), a Save / Cancel / Discard
            // dialog replaces the normal back action.
            if (!this.photoEditor.isCacheEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you want to exit without saving image ?");
                DialogConfirmListener saveListener = new DialogConfirmListener(this);
                builder.setPositiveButton("Save", saveListener);
                DialogDismissListener cancelListener = new DialogDismissListener(this);
                builder.setNegativeButton("Cancel", cancelListener);
                ActivityFinishListener discardListener = new ActivityFinishListener(this);
                builder.setNeutralButton("Discard", discardListener);
                builder.create().show();
                return;
            }
            super.onBackPressed();
            return;
        } else {
            setBgPanelVisible(false);
        }
        // Reached only after one of the three panels has been closed, since both leave paths
        // return earlier; the header then goes back to the app name.
        toolLabel.setText(R.string.app_name);
    }

    /**
     * Slides the background list in the same way as setFilterPanelVisible, keeping bgPanelShown in
     * step for onBackPressed.
     */
    public void setBgPanelVisible(boolean visible) {
        this.bgPanelShown = visible;
        this.transitionSet.clone(this.rootLayout);
        if (visible) {
            this.transitionSet.clear(this.bgRecycler.getId(), ConstraintSet.START);
            this.transitionSet.connect(this.bgRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            this.transitionSet.connect(this.bgRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            this.transitionSet.connect(this.bgRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            this.transitionSet.clear(this.bgRecycler.getId(), ConstraintSet.END);
        }
        Transition transition = new ChangeBounds();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(this.rootLayout, transition);
        this.transitionSet.applyTo(this.rootLayout);
    }

    /**
     * Slides the colour list in the same way, keeping colorPanelShown in step.
     */
    public void setColorPanelVisible(boolean visible) {
        this.colorPanelShown = visible;
        this.transitionSet.clone(this.rootLayout);
        if (visible) {
            this.transitionSet.clear(this.colorRecycler.getId(), ConstraintSet.START);
            this.transitionSet.connect(this.colorRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            this.transitionSet.connect(this.colorRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            this.transitionSet.connect(this.colorRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            this.transitionSet.clear(this.colorRecycler.getId(), ConstraintSet.END);
        }
        Transition transition = new ChangeBounds();
        transition.setDuration(350);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(this.rootLayout, transition);
        this.transitionSet.applyTo(this.rootLayout);
    }

    /**
     * Finds the views before creating the adapters and the PhotoEditor, because both use the
     * views. It then loads the image, reads the login flag and starts the ads.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFullScreen();
        setContentView(R.layout.activityedit_designnew);
        getSupportActionBar().hide();

        // setStatusBarColor exists only from API 21, so the status bar is tinted only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));
        }
        this.photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        this.toolLabel = (TextView) findViewById(R.id.txtCurrentTool);
        this.toolsRecycler = (RecyclerView) findViewById(R.id.rvConstraintTools);
        this.filterRecycler = (RecyclerView) findViewById(R.id.rvFilterView);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.rootView);
        this.colorRecycler = (RecyclerView) findViewById(R.id.rvcolorView);
        this.backgroundImage = (ImageView) findViewById(R.id.backgroundchng);
        this.bgRecycler = (RecyclerView) findViewById(R.id.rvbgView);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativephotocontatiner);

        ((ImageView) this.findViewById(R.id.imgUndo)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.imgRedo)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.imgCamera)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.imgGallery)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.imgSave)).setOnClickListener(this);

        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");

        // The interstitial starts loading at once, and its events go to InterstitialAdHandler.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        this.interstitialAd.setAdListener(new InterstitialAdHandler(this));
        this.interstitialAd.loadAd();
        this.colorFragment = new BrushPropertiesFragment();
        this.emojiFragment = new EmojiPickerDialogFragment();
        this.stickerFragment = new StickerAdapter();
        // Callbacks are set before any fragment can be shown from onToolSelected.
        this.stickerFragment.listener = this;
        this.emojiFragment.emojiCallback = this;
        this.colorFragment.listener = this;
        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.toolsRecycler.setLayoutManager(toolsLayoutManager);
        this.toolsRecycler.setAdapter(this.toolsAdapter);
        LinearLayoutManager filtersLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.filterRecycler.setLayoutManager(filtersLayoutManager);
        this.filterRecycler.setAdapter(this.filterAdapter);
        this.colorAdapter = new ColorPickerAdapter(this);
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.colorRecycler.setLayoutManager(colorsLayoutManager);
        this.colorRecycler.setAdapter(this.colorAdapter);
        this.bgAdapter = new BackgroundAdapter(this, this, photoEditorView);
        LinearLayoutManager backgroundsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.bgRecycler.setLayoutManager(backgroundsLayoutManager);
        this.bgRecycler.setAdapter(this.bgAdapter);
        this.backgroundImage.setOnClickListener(new BackgroundPickerClickListener2(this));

        Typeface champagneFont = ResourcesCompat.getFont(this, R.font.champagne);

        Typeface classyFont = Typeface.createFromAsset(getAssets(), "Arial.ttf");

        // Lets text be pinch-scaled and sets the default typefaces for added text and emoji.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, this.photoEditorView);
        builder.setPinchTextScalable(true);
        builder.setDefaultTextTypeface(champagneFont);
        builder.setDefaultEmojiTypeface(classyFont);

        this.photoEditor = builder.build();
        this.photoEditor.setOnPhotoEditorListener(this);

        BitmapHolder imageHolder = loadedImage;
        // The singleton replaces the field, so the holder that was there before is dropped.
        loadedImage = BitmapHolder.getInstance();

        Bitmap bitmap = loadedImage.bitmap;

        // The holder's own bitmap is not shown; the resource named by imageId is decoded again.
        // inSampleSize 6 asks for about one sixth of each side, so a 3000x1800 resource comes back
        // near 500x300, though the decoder may round the factor to a power of two.
        int imageId = loadedImage.imageId;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 6;
        bitmap = BitmapFactory.decodeResource(getResources(), imageId, options);
        photoEditorView.getSource().setImageBitmap(bitmap);

        // Stores the smaller decoded copy back in the shared holder, so later readers of the
        // holder get what is on screen.
        loadedImage.bitmap = bitmap;

        // Read here so saveImage sees the current login state.
        loginStatus = Prefs.getString("isuserlogin", this);

        showMessage("Tap on Image to Edit");

        // Taps in the colour list go to ColorPickListener.
        this.colorAdapter.colorSelectListener = new ColorPickListener(this);


        // The banner is added to its container before it starts loading.
        this.bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(this.bannerAd);

        this.bannerAd.loadAd();

    }

    /**
     * Tracks a small state machine in touchMode. Each event switches the source image to MATRIX
     * scale type so the matrix set at the end takes effect. Returns true so the whole gesture
     * keeps arriving here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PhotoEditorView source = photoEditorView;
        source.getSource().setScaleType(ImageView.ScaleType.MATRIX);
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot for a drag: later moves translate from this copy by the offset from
                // startPoint.
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.touchMode = 1;
                this.touchPoints = null;
                break;

            case MotionEvent.ACTION_UP:
                this.touchMode = 0;
                this.touchPoints = null;
                break;
            case MotionEvent.ACTION_MOVE:
                int mode = this.touchMode;
                // With mode 0 a move changes nothing, and the unchanged matrix is applied again.
                if (mode != 1) {
                    if (mode == 2) {
                        // Pinch scale is current spacing over starting spacing, applied around
                        // midPoint. For example, 50 grows to 75 and the image scales by 1.5.
                        // Spacing of 10 or less skips the rescale.
                        float pinchDistance = getPinchDistance(motionEvent);
                        if (pinchDistance > 10.0f) {
                            this.imageMatrix.set(this.savedMatrix);
                            float scale = pinchDistance / this.oldDist;
                            Matrix matrix = this.imageMatrix;
                            PointF pointF = this.midPoint;
                            matrix.postScale(scale, scale, pointF.x, pointF.y);
                        }
                        // Rotates by the change in angle since the second finger went down, about
                        // the view centre. Because the matrix was just rebuilt from savedMatrix,
                        // this is the total turn: 30 degrees moving to 75 gives 45.
                        if (this.touchPoints != null && motionEvent.getPointerCount() == 2) {
                            this.newRotation = getRotationAngle(motionEvent);
                            float degrees = this.newRotation - this.oldRotation;
                            this.imageMatrix.postRotate(degrees, (float) (source.getMeasuredWidth() / 2), (float) (source.getMeasuredHeight() / 2));
                            break;
                        }
                    }
                } else {
                    // Drag offset from the first touch. A start at (100,200) with the finger now
                    // at (130,180) translates by (30,-20).
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two-finger mode starts only when the fingers are more than 10 apart. Otherwise
                // the earlier mode, usually a drag, continues.
                this.oldDist = getPinchDistance(motionEvent);
                if (this.oldDist > 10.0f) {
                    this.savedMatrix.set(this.imageMatrix);
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.touchMode = 2;
                }
                // Records both pointers and the starting angle, which allows rotation on later
                // moves in mode 2.
                this.touchPoints = new float[4];
                this.touchPoints[0] = motionEvent.getX(0);
                this.touchPoints[1] = motionEvent.getX(1);
                this.touchPoints[2] = motionEvent.getY(0);
                this.touchPoints[3] = motionEvent.getY(1);
                this.oldRotation = getRotationAngle(motionEvent);
                break;

            // Lifting either finger ends the gesture. The remaining finger does nothing until a
            // new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.touchMode = 0;
                this.touchPoints = null;
                break;


        }
        // Applied after every event, including DOWN and UP where the matrix has not changed.
        this.photoEditorView.getSource().setImageMatrix(this.imageMatrix);
        return true;
    }

    @Override
    public void onEditTextChangeListener(final View view, final String str, final int i) {
        // Opens the text dialog with the tapped text and the int from the editor.
        // FontSelectWithViewListener gets the tapped view so the result can go back to that view.
        DialogFragmentHelper.show(this, str, i).listener = new FontSelectWithViewListener(this, view);
    }

    @Override
    public void onColorChanged(int i) {
        // A colour from the brush fragment sets the brush colour.
        this.photoEditor.setBrushColor(i);
        this.toolLabel.setText(R.string.label_brush);
    }

    /**
     * Two kinds of cases end here. AddImage, Backgrounds, TEXT, ERASER, FILTER and Color act and
     * return at once. BRUSH and EMOJI only pick a fragment and fall through to the shared show
     * call at the end.
     */
    @Override
    public void onToolSelected(ToolType toolType) {
        Fragment fragment;
        FragmentManager fragmentManager;
        DialogFragment dialogFragment;
        switch (toolType) {
            case AddImage: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View convertView = inflater.inflate(R.layout.layoutbglist, null);
                builder.setView(convertView);

                builder.setTitle("Select Image");

                ListView lv = (ListView) convertView.findViewById(R.id.lv);
                // The list position chosen maps onto sourceNames, so its order must match what
                // ImageSourcePickerListener expects.
                lv.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, sourceNames));
                AlertDialog dialog = builder.show();

                // The listener gets the dialog along with the activity and handles the chosen
                // position.
                lv.setOnItemClickListener(new ImageSourcePickerListener(this, dialog));

                return;
            }
            case Backgrounds: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View convertView = inflater.inflate(R.layout.layoutbglist, null);
                builder.setView(convertView);

                builder.setTitle("Choose Background");

                ListView lv = (ListView) convertView.findViewById(R.id.lv);
                // The list position chosen maps onto tabNames in the same way, for
                // OptionPickerListener.
                lv.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, tabNames));
                AlertDialog dialog = builder.show();

                lv.setOnItemClickListener(new OptionPickerListener(this, dialog));

                return;
            }
            case BRUSH:
                // Drawing mode is switched on before the brush settings fragment opens, so strokes
                // work as soon as it closes.
                this.photoEditor.setBrushDrawingMode(true);
                this.toolLabel.setText(R.string.label_brush);
                dialogFragment = this.colorFragment;
                fragmentManager = getSupportFragmentManager();
                fragment = this.colorFragment;
                break;
            case TEXT:
                // Resets the stored xpos and ypos to 0 before the text dialog opens, for code that
                // reads those keys.
                Prefs.saveInt("xpos", 0, this);
                Prefs.saveInt("ypos", 0, this);
                DialogFragmentHelper.show(this).listener = new FontSelectListener2(this);
                return;
            case ERASER:
                // Switches the brush to erasing without opening any panel.
                this.photoEditor.brushEraser();
                this.toolLabel.setText(R.string.label_eraser);
                return;
            case FILTER:
                this.toolLabel.setText(R.string.label_filter);
                setFilterPanelVisible(true);
                return;
            case EMOJI:
                dialogFragment = this.emojiFragment;
                fragmentManager = getSupportFragmentManager();
                fragment = this.emojiFragment;
                break;
            case Color:
                setColorPanelVisible(true);
                this.toolLabel.setText("Colors");
                return;
            default:
                return;
        }
        // Show the selected bottom sheet as a dialog fragment
        String tag = fragment.getTag();
        // Before its first show the fragment has no tag, so null is passed.
        dialogFragment.show(fragmentManager, tag);
    }

    @Override
    public void onSelected(PhotoFilter filter) {
        // A filter picked in the filter list is applied to the whole photo.
        this.photoEditor.setFilterEffect(filter);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int i) {
        // The view add, remove and change callbacks only log; they keep no state.
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + i + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int i) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + i + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /** Touches on the photo drag, pinch and rotate it through onTouch. */
    @Override
    public void onTouchSourceImage(MotionEvent motionEvent) {
        // The editor library passes touches on the photo here, and they feed the same gesture
        // handling as onTouch with photoEditorView as the view.
        onTouch(this.photoEditorView, motionEvent);
    }

    @Override
    public void onEmojiSelected(String emojiUnicode) {
        // Adds the chosen emoji as a new view and updates the tool header.
        this.photoEditor.addEmoji(emojiUnicode);
        this.toolLabel.setText(R.string.label_emoji);
    }

    @Override
    public void onBrushSizeChanged(int i) {
        // The int size from the fragment is widened to the float the editor takes.
        this.photoEditor.setBrushSize((float) i);
        this.toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onOpacityChanged(int i) {
        // The opacity value goes straight to the editor.
        this.photoEditor.setOpacity(i);
        this.toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        // The chosen sticker bitmap is added as a new image view on the photo.
        this.photoEditor.addImage(bitmap);
        this.toolLabel.setText(R.string.label_sticker);
    }

    /**
     * Has the shape of a View click handler and behaves like the hardware back button, panel
     * closing included.
     */
    public void gotoBackNew(View view) {
        onBackPressed();
    }

    @Override
    public void onPermissionResult(boolean success, String str) {
        // Only a success retries the save. A refusal leaves saveImage stopped with no message, and
        // the string is not read.
        if (success) {
            saveImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored. Codes 52 and 53 match the camera and gallery
        // intents built in onClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 52) {
                // With no output location given, the camera returns its picture as the small
                // bitmap in the "data" extra, and that bitmap is what gets cropped.
                showCropDialog(this, "camerapic", (Bitmap) intent.getExtras().get("data"));
            }
            if (requestCode == 53) {
                try {
                    // The gallery result is loaded at full size through the content resolver. A
                    // read failure shows a message instead of opening the crop dialog.
                    showCropDialog(this, "galpic", MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData()));
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage("Could not open the picture");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int requestCode;
        // Camera and gallery build an intent and fall through to startActivityForResult. Undo,
        // redo and save act on the editor and return.
        switch (view.getId()) {
            case R.id.imgCamera:
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                requestCode = 52;
                break;
            case R.id.imgGallery:
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                // Wrapped in a chooser so the user picks which app provides the picture.
                intent = Intent.createChooser(pickIntent, "Select Picture");
                requestCode = 53;
                break;
            case R.id.imgRedo:
                this.photoEditor.redo();
                return;
            case R.id.imgSave:
                saveImage();
                return;
            case R.id.imgUndo:
                this.photoEditor.undo();
                return;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onDestroy() {
        // The banner and the interstitial are created in onCreate; the checks guard against
        // destruction before they were assigned.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // The ads are destroyed before super.onDestroy, while the activity they were created with
        // is still alive.
        super.onDestroy();
    }


}
