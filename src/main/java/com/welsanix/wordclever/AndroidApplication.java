/*
 * Android activity that hosts the libGDX game and an AdMob banner in one full-screen
 * RelativeLayout. onCreate builds the consent helper, the game service and both ad providers, then
 * stacks the game view, banner, consent revoker button and loading text view, each drawn above the
 * views added before it. Pause, resume and destroy are forwarded to the banner provider.
 */
package com.welsanix.wordclever;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdSize;
import com.welsanix.nebengine.ads.AdVisibilityListener;
import com.welsanix.nebengine.ads.admob.AdmobAdsProvider;
import com.welsanix.nebengine.ads.admob.AdmobInterstitialAdsProvider;
import com.welsanix.nebengine.ads.admob.consent.AdmobConsent;
import com.welsanix.nebengine.gs.AndroidGameService;
import com.welsanix.nebengine.nativeui.AndroidNativeUi;
import com.welsanix.nebengine.nativeui.LoadingTextViewDisplayer;
import com.welsanix.wordclever.application.Application;

public class AndroidApplication extends com.badlogic.gdx.backends.android.AndroidApplication
        implements AdVisibilityListener {
    private AdmobConsent admobConsent;
    private LoadingTextViewDisplayer loadingTextViewDisplayer;
    private AdmobAdsProvider ads;
    private AndroidGameService gameService;
    private AdmobInterstitialAdsProvider interstitialAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        admobConsent = new AdmobConsent(this,
                "pub-0000000000000000");
        // The no-title feature must be requested before the window content is set up, so this runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        gameService = new AndroidGameService(this);
        ads = new AdmobAdsProvider(
            this,
            admobConsent,
            this,
            AdSize.SMART_BANNER,
            "ca-app-pub-0000000000000000/0000000000",
            true
        );
        interstitialAds =new AdmobInterstitialAdsProvider(
            this,
            admobConsent,
            "ca-app-pub-0000000000000000/1111111111",
            ads
        );
        RelativeLayout layout = createLayout();
        // Created before addGameView, which hands this displayer to AndroidNativeUi; with the two
        // calls swapped the native UI would receive null.
        loadingTextViewDisplayer = new LoadingTextViewDisplayer(layout, this);
        addGameView(layout);
        addAdsView(layout);
        // Added after the banner so the button sits above it; the colour is opaque (alpha 255)
        // dark grey.
        admobConsent.addRevokerButton(layout, Color.argb(255, 80, 80, 80));
        loadingTextViewDisplayer.addView();
        setContentView(layout);
        admobConsent.update();
    }

    /**
     * Besides creating the root layout, this sets the window to full screen and clears the
     * force-not-fullscreen flag, which would otherwise override it.
     */
    private RelativeLayout createLayout() {
        RelativeLayout layout = new RelativeLayout(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
        );
        return layout;
    }

    private void addGameView(RelativeLayout layout) {
        AndroidNativeUi nativeUi = new AndroidNativeUi(
                this,
                loadingTextViewDisplayer,
                admobConsent
        );
        // The game receives the same banner and interstitial providers built in onCreate, so both
        // must exist before this method runs.
        Application application = new Application(
                nativeUi,
                ads,
                interstitialAds
        );
        application.setApplication(this);
        application.getAdsManager()
                .setRefreshRate(60);
        AndroidApplicationConfiguration androidApplicationConfiguration =
                new AndroidApplicationConfiguration();
        // Starts libGDX with the Application as its listener and returns the view it renders into;
        // added first, it lies beneath every other view.
        View gameView = initializeForView(
                application,
                androidApplicationConfiguration
        );
        layout.addView(gameView);
    }

    private void addAdsView(RelativeLayout layout) {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout.addView(ads.getAdView(), layoutParams);
        // A transparent background lets the game show through wherever the banner draws no ad
        // content.
        ads.getAdView().setBackgroundColor(
                getResources().getColor(android.R.color.transparent)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed after the activity, and below it is paused and destroyed after
        // super, so it follows the activity's lifecycle.
        ads.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ads.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void onAdShow() {

    }
}
