/*
 * Shows a saved design image full-screen, starts loading a native and an interstitial ad when
 * created, and lets the user share the image. onCreate stores the launching intent's path in
 * imagePath, which shareImage later reads, so sharing relies on onCreate having run. The share
 * menu item and handleClick both end in shareImage, which rewrites the file as PNG in place and
 * passes a FileProvider URI to a chooser. Native-ad content is bound by populateNativeAd, also
 * reachable through the companion's populateNativeAdOf, and views are found through getCachedView,
 * which keeps them in viewCache.
 */
package com.sollador.postermaker.DesignPart

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import androidx.appcompat.app.AppCompatActivity
import shared.ads.AdStore

import com.bumptech.glide.Glide
import app.designs.ViewIds

import app.fullimage.listeners.FullImageClickListener
import app.fullimage.listeners.FullImageInterstitialListener
import app.fullimage.listeners.FullImageNativeAdListener

import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.sollador.postermaker.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.HashMap

class Fullimageview : AppCompatActivity() {
    /**
     * Stays null until the first getCachedView call creates it.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds a plain file path: it is opened with FileInputStream and File, and Glide loads it
     * directly.
     */
    var imagePath = ""

    /**
     * Starts a new SavedDesignsView without finishing this activity, so this screen stays on the
     * back stack below it.
     */
    fun gotoBack(view: View) {
        startActivity(Intent(this, SavedDesignsView::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; requesting them afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_fullimageview)
        // Each ad object is put in AdStore before its load call, and each load is given a listener
        // built with this activity.
        AdStore.nativeAd = NativeAd(this, getString(R.string.fb_native))
        val nativeAdListener = FullImageNativeAdListener(this)
        AdStore.nativeAd!!.loadAd(AdStore.nativeAd!!.buildLoadAdConfig().withAdListener(nativeAdListener).build())
        AdStore.interstitialAd = InterstitialAd(this, getString(R.string.fb_intersitial))
        val listener = FullImageInterstitialListener(this)
        AdStore.currentInterstitial()!!.loadAd(AdStore.currentInterstitial()!!.buildLoadAdConfig().withAdListener(listener).build())
        val currentapiVersion = Build.VERSION.SDK_INT
        val window = window
        // statusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor(getString(R.color.color_custom))
        // A missing extra gives null, and Kotlin's toString turns that into the string "null", so
        // imagePath is never null.
        imagePath = intent.getStringExtra("image_path").toString()
        Glide.with(this).load(imagePath).into((getCachedView(ViewIds.image_view) as ImageView))
        (getCachedView(ViewIds.buttonpublish) as Button).setOnClickListener(FullImageClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_shareimage, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The click is not consumed here; super still runs after sharing.
        if (item.itemId == R.id.action_shareimage) {
            shareImage()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call inflates a new ad layout and adds it to the container, so two calls leave two
     * layouts in it. unregisterView runs first so the ad is detached from any earlier views before
     * it is registered again.
     */
    fun populateNativeAd(ad: NativeAd) {
        Log.e("NativeAds", "" + ad)
        ad.unregisterView()
        val adRoot = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val inflater = LayoutInflater.from(applicationContext)
        val adLayout = inflater.inflate(R.layout.native_ad_layout, adRoot, false) as LinearLayout
        adRoot.addView(adLayout)
        // Looked up from the whole activity, not from adLayout, and cleared first so exactly one
        // options view is shown.
        val adChoicesContainer = findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(applicationContext, ad, adRoot)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdIcon = adLayout.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adLayout.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adLayout.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adLayout.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adLayout.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adLayout.findViewById<Button>(R.id.native_ad_call_to_action)
        nativeAdTitle.text = ad.advertiserName
        nativeAdBody.text = ad.adBodyText
        nativeAdSocialContext.text = ad.adSocialContext
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = ad.adCallToAction
        sponsoredLabel.text = ad.sponsoredTranslation
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button react to clicks.
        ad.registerViewForInteraction(
                adLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        )
    }

    // Looks up a view once and caches it by id, also caching a missing view
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        // A null entry means the view has not been found yet, or was not found, so it is looked up
        // again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    // The publish button: publishing is sharing the image through the chooser.
    fun handleClick() {
        shareImage()
    }

    fun shareImage() {
        val uri = Uri.parse(imagePath)
        try {
            // Only FileNotFoundException is caught; any other exception thrown in this block
            // reaches the caller.
            val inputStream = FileInputStream(imagePath)
            val srcBmp = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            val file = File(imagePath)
            // The bitmap is fully decoded and the input closed before the same path is opened for
            // writing, because FileOutputStream truncates the file it opens; a file that does not
            // decode is shared as it is. PNG is lossless, so the 100 quality value is ignored.
            if (srcBmp != null) FileOutputStream(file).use { srcBmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The authority must match a FileProvider declared for this package, and the file must
            // lie in one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(this, packageName + ".provider", file)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.type = "image/*"
            // The chooser lets the user pick the receiving app; the title is shown above its list.
            startActivity(Intent.createChooser(shareIntent, "Publish or Share Image"))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun populateNativeAdOf(activity: Fullimageview, ad: NativeAd?) {
            // Throws NullPointerException when ad is null.
            activity.populateNativeAd(ad!!)
        }
    }
}
