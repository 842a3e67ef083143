/*
 * Hosts the poster editor: it takes a bitmap from the shared BitmapHolder, shows it in a
 * PhotoEditorView, restores saved text overlays and routes the tool strip, pickers and dialogs to
 * the PhotoEditor engine. In onCreate the editor and mBitmap must exist before loadTextItems runs,
 * because that method draws on both. Touches on the base photo are turned into a drag, pinch-zoom
 * and two-finger rotation of one image matrix, using fields kept between onTouch calls. Three
 * strips (filters, colours, backgrounds) slide in and out through ConstraintSet, and their
 * visibility flags decide what the back action does. Saving writes a PNG once the login preference
 * and the storage permission allow it; banner and interstitial ads load alongside.
 */
package com.sollador.postermaker.EditImagePart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sollador.postermaker.R;
import com.sollador.postermaker.TextListType;
import app.model.BitmapHolder;
import com.sollador.postermaker.data.TextItem;
import app.editor.listeners.BackgroundPickerClickListener;
import app.editor.listeners.ColorPickerAdapter;
import app.editor.listeners.ColorSelectListener;
import app.editor.listeners.CropConfirmNewListener;
import app.editor.listeners.DialogFragmentHelper;
import app.editor.listeners.DismissDialogClickListener;
import app.editor.listeners.DismissDialogListener;
import app.editor.listeners.EditInterstitialAdListener;
import app.editor.listeners.EmojiPickerDialogFragment;
import app.editor.listeners.FinishActivityOnClickListener;
import app.editor.listeners.FontSelectListener;
import app.editor.listeners.FontSelectNewListener;
import app.editor.listeners.ImagePickerItemClickListener;
import app.editor.listeners.SaveImageCallback;
import app.editor.listeners.SaveOnClickListener;
import app.editor.listeners.StickerAdapter;
import app.editor.listeners.ToggleItemClickListener;
import app.editor.backgrounds.BackgroundAdapter;
import app.editor.backgrounds.BackgroundListener;
import app.base.BaseActivity;
import app.listener.FilterListAdapter;
import app.listener.ItemCallback;
import app.poster.core.editor.BrushPropertiesFragment;
import app.tools.ToolType;
import app.tools.ToolsAdapter;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.storage.prefs.Prefs;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The activity is itself the listener for editor events, tool and filter picks, brush, emoji and
 * sticker pickers, backgrounds and raw touches, so each callback below updates the shared
 * PhotoEditor directly.
 */
public class EditImageActivity_New extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        BrushPropertiesFragment.ColorSelectListener, EmojiPickerDialogFragment.EmojiSelectListener, StickerAdapter.StickerSelectListener,
        ToolsAdapter.ToolListener, ItemCallback, BackgroundListener, View.OnTouchListener {
    /**
     * Log tag used by the view-change callbacks.
     */
    public static final String TAG = EditImageActivity1.class.getSimpleName();
    public ConstraintLayout mRootView;
    /**
     * Set only by showFilter; onBackPressed and gotoBack read it to close the filter strip first.
     */
    public boolean mIsFilterVisible;
    /**
     * Set only by showColors; checked after the filter flag on back.
     */
    public boolean mIsColorVisible;
    /**
     * Set only by showBackgrounds; checked last on back, before the unsaved-changes prompt.
     */
    public boolean mIsBackgroundVisible;
    /**
     * Assigned from the singleton in onCreate; its bitmap becomes mBitmap.
     */
    public BitmapHolder mBitmapHolder;
    public Bitmap mBitmap;
    public RecyclerView mRvColors;
    public ColorPickerAdapter mColorAdapter;
    public int mSelectedPosition;
    /** The colour last picked from the colour strip. */
    public int backgroundColor;
    public ImageView mBackgroundChange;
    public RecyclerView mRvBackgrounds;
    public BackgroundAdapter mBackgroundAdapter;
    public TextStyleBuilder mDefaultTextStyle;
    public TextStyleBuilder mHighlightTextStyle;
    public TextStyleBuilder mBoldTextStyle;
    public Typeface mBoldTypeface;
    public ArrayList<TextItem> mTextItems;
    public Context mContext;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;
    public PhotoEditor mPhotoEditor;
    public PhotoEditorView mPhotoEditorView;
    public BrushPropertiesFragment mPropertiesBSFragment;
    public EmojiPickerDialogFragment mEmojiBSFragment;
    public StickerAdapter mStickerBSFragment;
    public TextView mTxtCurrentTool;
    public RecyclerView mRvTools;
    public RecyclerView mRvFilters;
    public ToolsAdapter mEditingToolsAdapter = new ToolsAdapter(this);
    public FilterListAdapter mFilterViewAdapter = new FilterListAdapter(this);
    public ConstraintSet mConstraintSet = new ConstraintSet();
    /**
     * Current transform applied to the source image; every onTouch call ends by pushing it to the
     * view.
     */
    public Matrix mMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move rebuilds mMatrix from it so deltas do not
     * pile up across events.
     */
    public Matrix mSavedMatrix = new Matrix();
    // 0 = none, 1 = drag, 2 = zoom/rotate
    public int mMode = 0;
    /**
     * Where the first finger went down; drag offsets are measured from here.
     */
    public PointF mStart = new PointF();
    /**
     * Midpoint of the two fingers at second touch, used as the pivot for scaling.
     */
    public PointF mMid = new PointF();
    /**
     * Finger spacing at second touch; the scale factor is the new spacing divided by this.
     */
    public float mOldDistance = 1.0F;
    /**
     * Finger angle at second touch; rotation applies the current angle minus this.
     */
    public float mStartRotation = 0.0F;
    public float mNewRotation = 0.0F;
    /**
     * Non-null only after a second finger went down and until a finger lifts; it gates rotation in
     * onTouch.
     */
    public float[] mLastEvent = null;
    /**
     * Entries of the background-type list dialog opened from the Backgrounds tool.
     */
    public String[] mBackgroundOptions = {"Colors", "Bg Templates"};
    /**
     * Entries of the image-source list dialog opened from the AddImage tool.
     */
    public String[] mImageSourceOptions = {"Camera", "Gallery"};
    /**
     * Starts as "no" and is replaced in onCreate by the "isuserlogin" preference; saveImage
     * compares it with "yes".
     */
    public String mIsUserLogin = "no";
    /**
     * Written and read only through the static setAdLoaded and isAdLoaded helpers.
     */
    public boolean mAdLoaded = false;

    /**
     * Shows the interstitial only when its ad has finished loading; otherwise nothing happens.
     */
    public static void showInterstitialAd(EditImageActivity_New activity) {
        if (activity.mInterstitialAd.isAdLoaded()) {
            activity.mInterstitialAd.show();
        }
    }

    /**
     * Rebuilds saved text overlays from the "textarraylist" preference, a Gson-encoded list of
     * TextItem. Only the first item is read; each of its string fields holds one slash-separated
     * value per text, kept in the same order, so index i of every field describes the same text. A
     * null preference leaves the editor without overlays.
     */
    public void loadTextItems() {
        new BitmapFactory.Options().inSampleSize = 4;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        Gson gson = new Gson();
        String json = preferences.getString("textarraylist", null);
        Type type = new TextListType().getType();
        int i = 0;
        // The parsed list replaces mTextItems; with no saved JSON it becomes null and the block
        // below is skipped.
        mTextItems = gson.fromJson(json, type);
        ArrayList<TextItem> textItems = this.mTextItems;
        if (textItems != null) {
            TextItem item = textItems.get(0);
            String texts = item.texts;
            String colors = item.colors;
            String fonts = item.fonts;
            String sizes = item.sizes;
            String xPositions = item.xPositions;
            String yPositions = item.yPositions;
            int count = item.count;
            // The base bitmap is set here, before the texts are added.
            this.mPhotoEditorView.getSource().setImageBitmap(mBitmap);
            // Example: texts "Sale/Big\\nDeal" with sizes "30/20" gives two texts; the second gets
            // a real line break from the escaped pair. Every other field needs at least as many
            // parts as texts, or indexing throws.
            String[] textParts = texts.split("/");
            String[] colorParts = colors.split("/");
            String[] fontParts = fonts.split("/");
            String[] sizeParts = sizes.split("/");
            String[] xParts = xPositions.split("/");
            String[] yParts = yPositions.split("/");
            int index = 0;
            for (; i < textParts.length; i++) {
                String text = textParts[index];
                // Stored text keeps line breaks as the two characters backslash and n; they are
                // turned back into a newline here.
                if (text.contains("\\n")) {
                    text = text.replace("\\n", "\n");
                }
                String color = colorParts[index];
                String font = fontParts[index];
                String size = sizeParts[index];
                String xPosition = xParts[index];
                String yPosition = yParts[index];
                TextStyleBuilder styleBuilder = new TextStyleBuilder();
                // Sizes and positions must be whole-number strings; anything else makes parseInt
                // throw NumberFormatException.
                styleBuilder.withTextSize((float) Integer.parseInt(size));
                // Colours must be a form Color.parseColor accepts, such as "#RRGGBB"; an unknown
                // one throws IllegalArgumentException.
                styleBuilder.withTextColor(Color.parseColor(color));
                // The last text's position is left in the "xpos" and "ypos" preferences when the
                // loop ends.
                Prefs.saveInt("xpos", Integer.parseInt(xPosition), mContext);
                Prefs.saveInt("ypos", Integer.parseInt(yPosition), mContext);
                mPhotoEditor.addText(text, styleBuilder);
                // PhotoEditor centres each new text; the stored x and y place its top-left corner.
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textParams.setMargins(Integer.parseInt(xPosition), Integer.parseInt(yPosition), 0, 0);
                // The newest child of the editor view is the text that addText just inserted, so
                // its layout params are replaced with the stored margins.
                mPhotoEditorView.getChildAt(mPhotoEditorView.getChildCount() - 1).setLayoutParams(textParams);
                index++;
            }
        }
    }

    /**
     * Saving needs mIsUserLogin to equal "yes", ignoring case. Otherwise only a login message is
     * shown. If storage permission is not yet held this returns early, and onPermissionResult
     * calls back in once it is granted. The file is named with the current epoch milliseconds plus
     * ".png".
     */
    @SuppressLint("MissingPermission")
    public final void saveImage() {
        String message;
        if (mIsUserLogin.equalsIgnoreCase("yes")) {
            if (!ensurePermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                return;
            }
            showProgress("Saving...");
            // Images go into a "Mousawir" folder at the external storage root, which is created on
            // first save.
            String folderPath = Environment.getExternalStorageDirectory().toString() + "/Mousawir/";
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(new StringBuilder(folderPath).append(File.separator).append("").append(System.currentTimeMillis())
                    .append(".png").toString());
            try {
                // createNewFile can throw IOException; the catch hides the progress and shows the
                // exception message instead.
                file.createNewFile();
                SaveSettings.Builder builder = new SaveSettings.Builder();
                // In the PhotoEditor library these options remove the added views once saving ends
                // and keep transparency in the PNG.
                builder.setClearViewsEnabled(true);
                builder.setTransparencyEnabled(true);
                SaveSettings saveSettings = builder.build();
                // Saving runs asynchronously and SaveImageCallback handles the result, so the
                // method returns here without reaching showMessage.
                mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new SaveImageCallback(this));
                return;
            } catch (IOException e) {
                e.printStackTrace();
                hideProgress();
                message = e.getMessage();
            }
        } else {
            message = "Please Login  to Download the Image";
        }
        // Shows either the exception message or the login prompt, depending on which branch set
        // it.
        showMessage(message);
    }

    /**
     * Asks before leaving with unsaved edits: Save leads back to saving, Cancel closes the prompt
     * and Discard finishes the activity, each through its own listener class.
     */
    public final void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit without saving image ?");
        SaveOnClickListener saveListener = new SaveOnClickListener(this);
        builder.setPositiveButton("Save", saveListener);
        DismissDialogListener cancelListener = new DismissDialogListener(this);
        builder.setNegativeButton("Cancel", cancelListener);
        FinishActivityOnClickListener discardListener = new FinishActivityOnClickListener(this);
        builder.setNeutralButton("Discard", discardListener);
        builder.create().show();
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        // Called when an existing text is tapped for editing; the dialog is prefilled with its
        // text and colour, and the listener gets the tapped view so it can change that view.
        DialogFragmentHelper.show(this, text, colorCode).listener = new FontSelectListener(this, rootView);
    }

    /**
     * Slides the background strip in or out. clone copies the current layout so every other
     * constraint is kept; when shown, the strip is pinned to both parent edges and spans the
     * width, and when hidden its start is pinned to the parent's end, which parks it just off the
     * right edge.
     */
    public void showBackgrounds(boolean isVisible) {
        mIsBackgroundVisible = isVisible;
        mConstraintSet.clone(mRootView);
        if (isVisible) {
            mConstraintSet.clear(mRvBackgrounds.getId(), ConstraintSet.START);
            mConstraintSet.connect(mRvBackgrounds.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(mRvBackgrounds.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            mConstraintSet.connect(mRvBackgrounds.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mRvBackgrounds.getId(), ConstraintSet.END);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350L);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        // beginDelayedTransition must come before applyTo so the constraint change animates over
        // 350 ms with an overshoot curve instead of jumping.
        TransitionManager.beginDelayedTransition(mRootView, changeBounds);
        mConstraintSet.applyTo(mRootView);
    }

    /**
     * Same slide-in and slide-out as showBackgrounds, applied to the colour strip.
     */
    public void showColors(boolean isVisible) {
        mIsColorVisible = isVisible;
        mConstraintSet.clone(mRootView);
        if (isVisible) {
            mConstraintSet.clear(mRvColors.getId(), ConstraintSet.START);
            mConstraintSet.connect(mRvColors.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(mRvColors.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            mConstraintSet.connect(mRvColors.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mRvColors.getId(), ConstraintSet.END);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350L);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(mRootView, changeBounds);
        mConstraintSet.applyTo(mRootView);
    }

    @Override
    public void onColorChanged(int colorCode) {
        // A colour from the brush properties sheet changes the brush colour and relabels the
        // current tool.
        mPhotoEditor.setBrushColor(colorCode);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Wires views and click handlers, starts both ads, builds the PhotoEditor with pinch-scalable
     * text, takes the bitmap from BitmapHolder and then restores saved texts. loadTextItems has to
     * run after the editor and mBitmap are set, since it calls both.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setFullScreen();
        setContentView(R.layout.activity_edit_image_new);
        mPhotoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        mTxtCurrentTool = (TextView) findViewById(R.id.txtCurrentTool);
        mRvTools = (RecyclerView) findViewById(R.id.rvConstraintTools);
        mRvFilters = (RecyclerView) findViewById(R.id.rvFilterView);
        mRootView = (ConstraintLayout) findViewById(R.id.rootView);
        mRvColors = (RecyclerView) findViewById(R.id.rvcolorView);
        mBackgroundChange = (ImageView) findViewById(R.id.backgroundchng);
        mRvBackgrounds = (RecyclerView) findViewById(R.id.rvbgView);
        RelativeLayout photoContainer = (RelativeLayout) findViewById(R.id.relativephotocontatiner);
        ((ImageView) findViewById(R.id.imgUndo)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgRedo)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgCamera)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgGallery)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imgSave)).setOnClickListener(this);
        getSupportActionBar().hide();
        mContext = this;
        // The interstitial's placement id comes from a string resource; loadAd starts fetching it
        // at once, and showInterstitialAd checks isAdLoaded before showing.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.fb_intersitial));
        mInterstitialAd.setAdListener(new EditInterstitialAdListener(this));
        mInterstitialAd.loadAd();
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        mBoldTypeface = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        Typeface.createFromAsset(getAssets(), "Lato-Black.ttf");
        Typeface.createFromAsset(getAssets(), "libertylegion.ttf");
        Typeface.createFromAsset(getAssets(), "aparaj.ttf");
        mPropertiesBSFragment = new BrushPropertiesFragment();
        mEmojiBSFragment = new EmojiPickerDialogFragment();
        mStickerBSFragment = new StickerAdapter();
        mStickerBSFragment.listener = this;
        mEmojiBSFragment.emojiCallback = this;
        mPropertiesBSFragment.listener = this;
        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTools.setLayoutManager(toolsLayoutManager);
        mRvTools.setAdapter(mEditingToolsAdapter);
        LinearLayoutManager filtersLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvFilters.setLayoutManager(filtersLayoutManager);
        mRvFilters.setAdapter(mFilterViewAdapter);
        mColorAdapter = new ColorPickerAdapter(this);
        LinearLayoutManager colorsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvColors.setLayoutManager(colorsLayoutManager);
        mRvColors.setAdapter(mColorAdapter);
        mBackgroundAdapter = new BackgroundAdapter(this, this, mPhotoEditorView);
        LinearLayoutManager backgroundsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvBackgrounds.setLayoutManager(backgroundsLayoutManager);
        mRvBackgrounds.setAdapter(mBackgroundAdapter);
        mBackgroundChange.setOnClickListener(new BackgroundPickerClickListener(this));
        Typeface champagneTypeface = ResourcesCompat.getFont(this, R.font.champagne);
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, mPhotoEditorView);
        builder.setPinchTextScalable(true);
        mPhotoEditor = builder.build();
        // Registering the activity brings editor events here, including onTouchSourceImage, which
        // feeds the matrix gesture code.
        mPhotoEditor.setOnPhotoEditorListener(this);
        BitmapHolder previousHolder = mBitmapHolder;
        mBitmapHolder = BitmapHolder.getInstance();
        // The holder's bitmap has to be non-null here; the getWidth call below dereferences it.
        mBitmap = mBitmapHolder.bitmap;
        mBitmap.getWidth();
        mBitmap.getHeight();
        ContextCompat.getDrawable(getApplicationContext(), R.drawable.txtstrip);
        // Three text presets: the champagne font at 18 in black, a highlight colour at 22, and the
        // GROBOLD face at 18 in black.
        mDefaultTextStyle = new TextStyleBuilder();
        mDefaultTextStyle.withTextFont(champagneTypeface);
        mDefaultTextStyle.withTextSize(18.0F);
        mDefaultTextStyle.withTextColor(ContextCompat.getColor(this, R.color.black));
        mHighlightTextStyle = new TextStyleBuilder();
        mHighlightTextStyle.withTextColor(Color.parseColor("#c72071"));
        mHighlightTextStyle.withTextSize(22.0F);
        mBoldTextStyle = new TextStyleBuilder();
        mBoldTextStyle.withTextColor(ContextCompat.getColor(this, R.color.black));
        mBoldTextStyle.withTextFont(mBoldTypeface);
        mBoldTextStyle.withTextSize(18.0F);
        loadTextItems();
        // Read after loadTextItems; saveImage uses this value to decide whether saving is allowed.
        mIsUserLogin = Prefs.getString("isuserlogin", this);
        showMessage("Tap on Text to drag and adjust. Long tap to Edit");
        // Colour strip selections go to ColorSelectListener, which holds this activity.
        mColorAdapter.colorSelectListener = new ColorSelectListener(this);
        // The banner is added to the banner container and starts loading; onDestroy releases it.
        mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(mAdView);
        mAdView.loadAd();
    }

    /**
     * A small state machine over mMode: a single finger drags, a second finger starts zoom and
     * rotation, and any lift resets it. It always returns true so the gesture's later events keep
     * arriving.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PhotoEditorView photoEditorView = this.mPhotoEditorView;
        // The image matrix only takes effect with the MATRIX scale type, so it is set on every
        // event.
        photoEditorView.getSource().setScaleType(ImageView.ScaleType.MATRIX);
        // Masking drops the pointer-index bits, so the second-finger down and up actions match
        // whatever finger index caused them.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int mode = mMode;
                    if (mode == 1) {
                        mMatrix.set(mSavedMatrix);
                        // Example: down at (100,200) and now at (130,180) gives a translate of
                        // (30,-20) on top of the saved matrix.
                        float dx = event.getX() - mStart.x;
                        float dy = event.getY() - mStart.y;
                        mMatrix.postTranslate(dx, dy);
                    } else if (mode == 2) {
                        float newDistance = spacing(event);
                        // Spacing of 10 px or less is ignored, so near-coincident fingers cannot
                        // produce huge or zero scale factors.
                        if (newDistance > 10.0F) {
                            mMatrix.set(mSavedMatrix);
                            // Example: fingers 200 px apart at second touch and now 300 px apart
                            // scale by 1.5 about the stored midpoint.
                            float scale = newDistance / mOldDistance;
                            Matrix matrix = mMatrix;
                            PointF mid = mMid;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        // Rotation needs the snapshot from the second-finger touch and exactly two
                        // pointers on screen.
                        if (mLastEvent != null && event.getPointerCount() == 2) {
                            mNewRotation = rotation(event);
                            // Example: 30 degrees at second touch and 45 now rotates 15 degrees.
                            float degrees = mNewRotation - mStartRotation;
                            float[] values = new float[9];
                            mMatrix.getValues(values);
                            float translateX = values[2];
                            float skewY = values[3];
                            float scaleX = values[0];
                            int halfWidth = photoEditorView.getWidth() / 2;
                            int halfHeight = photoEditorView.getHeight() / 2;
                            // The pivot is the centre of the editor view, in whole pixels from
                            // integer division, not the finger midpoint.
                            mMatrix.postRotate(degrees, photoEditorView.getMeasuredWidth() / 2, photoEditorView.getMeasuredHeight() / 2);
                        }
                    }
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // If the fingers land within 10 px, mode stays at drag, but the angle is still
                    // recorded so rotation can begin.
                    mOldDistance = spacing(event);
                    if (mOldDistance > 10.0F) {
                        mSavedMatrix.set(mMatrix);
                        PointF mid = mMid;
                        float x = event.getX(0);
                        float sumX = event.getX(1) + x;
                        float y = event.getY(0);
                        // Midpoint of the two fingers: the averages of their x and y positions.
                        mid.set(sumX / 2.0F, (event.getY(1) + y) / 2.0F);
                        mMode = 2;
                    }
                    mLastEvent = new float[4];
                    mLastEvent[0] = event.getX(0);
                    mLastEvent[1] = event.getX(1);
                    mLastEvent[2] = event.getY(0);
                    mLastEvent[3] = event.getY(1);
                    mStartRotation = rotation(event);
                } else if (action == MotionEvent.ACTION_POINTER_UP) {
                    // Lifting either finger ends the gesture; the remaining finger does not drag
                    // until it is put down again.
                    mMode = 0;
                    mLastEvent = null;
                }
            } else {
                mMode = 0;
                mLastEvent = null;
            }
        } else {
            // A fresh first touch snapshots the current matrix, so a new drag continues from
            // wherever the last gesture left the image.
            mSavedMatrix.set(mMatrix);
            mStart.set(event.getX(), event.getY());
            mMode = 1;
            mLastEvent = null;
        }
        // Applied after every action, including up, so the view always shows the latest matrix.
        photoEditorView.getSource().setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public void onSelected(PhotoFilter photoFilter) {
        // A filter picked in the filter strip is applied to the whole photo by the editor.
        mPhotoEditor.setFilterEffect(photoFilter);
    }

    /**
     * The image-source and background choices open list dialogs whose item listeners get the
     * dialog so they can close it. Brush and emoji fall through to the shared show call after the
     * switch; every other case returns inside it.
     */
    @Override
    public void onToolSelected(ToolType toolType) {
        DialogFragment dialogFragment;
        FragmentManager fragmentManager;
        Fragment tagSource;
        ListView listView;
        switch (toolType) {
            case AddImage:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.layoutbglist, null);
                    builder.setView(dialogView);
                    builder.setTitle("Select Image");
                    listView = (ListView) dialogView.findViewById(R.id.lv);
                    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mImageSourceOptions));
                    AlertDialog dialog = builder.show();
                    listView.setOnItemClickListener(new ImagePickerItemClickListener(this, dialog));
                    return;
                }
            case Backgrounds:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.layoutbglist, null);
                    builder.setView(dialogView);
                    builder.setTitle("Choose Background");
                    listView = (ListView) dialogView.findViewById(R.id.lv);
                    listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mBackgroundOptions));
                    AlertDialog dialog = builder.show();
                    listView.setOnItemClickListener(new ToggleItemClickListener(this, dialog));
                    return;
                }
            case BRUSH:
                // Drawing mode is switched on before the brush properties sheet opens, so strokes
                // work even if the sheet is closed without changes.
                mPhotoEditor.setBrushDrawingMode(true);
                mTxtCurrentTool.setText(R.string.label_brush);
                dialogFragment = this.mPropertiesBSFragment;
                fragmentManager = getSupportFragmentManager();
                tagSource = this.mPropertiesBSFragment;
                break;
            case TEXT:
                // Opens the text dialog empty; the listener adds the entered text as a new view.
                DialogFragmentHelper.show(this).listener = new FontSelectNewListener(this);
                return;
            case ERASER:
                mPhotoEditor.brushEraser();
                mTxtCurrentTool.setText(R.string.label_eraser);
                return;
            case FILTER:
                mTxtCurrentTool.setText(R.string.label_filter);
                showFilter(true);
                return;
            case EMOJI:
                dialogFragment = mEmojiBSFragment;
                fragmentManager = getSupportFragmentManager();
                tagSource = mEmojiBSFragment;
                break;
            // Tools missing from this switch fall to default and do nothing.
            case Color:
                showColors(true);
                mTxtCurrentTool.setText("Colors");
                return;
            default:
                return;
        }
        // The sheet is shown with its own current tag.
        String tag = tagSource.getTag();
        dialogFragment.show(fragmentManager, tag);
    }

    /**
     * Same slide-in and slide-out as showBackgrounds, applied to the filter strip.
     */
    public void showFilter(boolean isVisible) {
        mIsFilterVisible = isVisible;
        mConstraintSet.clone(mRootView);
        if (isVisible) {
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            mConstraintSet.connect(mRvFilters.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mRvFilters.getId(), ConstraintSet.END);
        }
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(350L);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(mRootView, changeBounds);
        mConstraintSet.applyTo(mRootView);
    }

    /**
     * Static helpers taking the activity as an argument, giving other classes reach to its editor,
     * views, ad flag, messages and save.
     */
    public static PhotoEditorView getPhotoEditorView(EditImageActivity_New activity) {
        return activity.mPhotoEditorView;
    }

    public static void showMessage(EditImageActivity_New activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setAdLoaded(EditImageActivity_New activity, boolean adLoaded) {
        activity.mAdLoaded = adLoaded;
        return adLoaded;
    }

    public static PhotoEditor getPhotoEditor(EditImageActivity_New activity) {
        return activity.mPhotoEditor;
    }

    public static void showStatusMessage(EditImageActivity_New activity, String message) {
        activity.showMessage(message);
    }

    public static TextView getCurrentToolView(EditImageActivity_New activity) {
        return activity.mTxtCurrentTool;
    }

    public static void hideProgress(EditImageActivity_New activity) {
        activity.hideProgress();
    }

    public static boolean isAdLoaded(EditImageActivity_New activity) {
        return activity.mAdLoaded;
    }

    public static void finishLoading(EditImageActivity_New activity) {
        activity.hideProgress();
    }

    public static void saveImage(EditImageActivity_New activity) {
        activity.saveImage();
    }

    /** Angle in degrees of the line between the first two pointers. */
    public final float rotation(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX));
    }

    /**
     * Shows a cancelable crop dialog for a picked or captured photo. A null bitmap leaves the crop
     * view empty; the crop button's listener gets the crop view and the dialog to finish the crop.
     */
    public void showCropDialog(Activity activity, String source, Bitmap bitmap) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cropviewdialogue);
        Button cropButton = (Button) dialog.findViewById(R.id.cropimg);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancelcrop);
        CropImageView cropImageView = (CropImageView) dialog.findViewById(R.id.cropImageView);
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }
        cropButton.setOnClickListener(new CropConfirmNewListener(this, cropImageView, dialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        // Places the chosen sticker bitmap as a new editor view and relabels the current tool.
        mPhotoEditor.addImage(bitmap);
        mTxtCurrentTool.setText(R.string.label_sticker);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * saveImage returns early while permission is missing, and a grant retries it; a denial does
     * nothing.
     */
    @Override
    public void onPermissionResult(boolean isGranted, String permission) {
        if (isGranted) {
            saveImage();
        }
    }

    /** Distance between the first two pointers. */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Plain Euclidean distance; example: offsets of 3 and 4 give 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    /** Touches on the photo drag, pinch and rotate it through onTouch. */
    @Override
    public void onTouchSourceImage(MotionEvent event) {
        onTouch(mPhotoEditorView, event);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // Opacity from the brush properties sheet goes to the editor's brush.
        mPhotoEditor.setOpacity(opacity);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public void onEmojiSelected(String emojiUnicode) {
        mPhotoEditor.addEmoji(emojiUnicode);
        mTxtCurrentTool.setText(R.string.label_emoji);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        // The sheet reports whole-number sizes; the editor takes a float.
        mPhotoEditor.setBrushSize((float) brushSize);
        mTxtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Same order as onBackPressed: close the filter strip, then the colours, then the backgrounds,
     * each with one press. With none open it prompts when the editor reports unsaved changes, or
     * else leaves through the base back action.
     */
    public void gotoBack(View view) {
        if (mIsFilterVisible) {
            showFilter(false);
        } else if (mIsColorVisible) {
            showColors(false);
        } else {
            if (!mIsBackgroundVisible) {
                if (!mPhotoEditor.isCacheEmpty()) {
                    showSaveDialog();
                    return;
                }
                super.onBackPressed();
                return;
            }
            showBackgrounds(false);
        }
        mTxtCurrentTool.setText(R.string.app_name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored. Request codes match onClick: 52 is the camera
        // and 53 is the gallery.
        if (resultCode == RESULT_OK) {
            if (requestCode != 52) {
                if (requestCode == 53) {
                    try {
                        Uri data = intent.getData();
                        // The full-size image is loaded from the picked content URI; if loading
                        // fails the trace is printed and no crop dialog appears.
                        showCropDialog(this, "galpic", MediaStore.Images.Media.getBitmap(getContentResolver(), data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A capture intent with no output URI returns a small thumbnail bitmap under the
                // "data" extra, and that is what gets cropped.
                showCropDialog(this, "camerapic", (Bitmap) intent.getExtras().get("data"));
            }
        }
    }

    /**
     * Each press closes one open strip, checked in the order filter, colours, backgrounds, and
     * resets the tool label to the app name. With no strip open, unsaved changes bring up
     * showSaveDialog; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mIsFilterVisible) {
            showFilter(false);
        } else if (mIsColorVisible) {
            showColors(false);
        } else {
            if (!mIsBackgroundVisible) {
                if (!mPhotoEditor.isCacheEmpty()) {
                    showSaveDialog();
                    return;
                }
                super.onBackPressed();
                return;
            }
            showBackgrounds(false);
        }
        mTxtCurrentTool.setText(R.string.app_name);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int requestCode;
        // Undo, redo and save act at once and return; only camera and gallery build an intent and
        // reach startActivityForResult below.
        switch (view.getId()) {
            case R.id.imgCamera:
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                requestCode = 52;
                break;
            case R.id.imgGallery:
                {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction("android.intent.action.GET_CONTENT");
                    // Wrapping the image picker in a chooser lets the user pick which app supplies
                    // the image.
                    intent = Intent.createChooser(pickIntent, "Select Picture");
                    requestCode = 53;
                    break;
                }
            case R.id.imgRedo:
                {
                    mPhotoEditor.redo();
                    return;
                }
            case R.id.imgSave:
                saveImage();
                return;
            case R.id.imgUndo:
                {
                    mPhotoEditor.undo();
                    return;
                }
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        // The null checks cover destruction before onCreate reached the ad setup. The banner and
        // the interstitial are released before super.
        AdView adView = this.mAdView;
        if (adView != null) {
            adView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
