/*
 * Game-wide libGDX listener that owns the services states reach through getters: preferences,
 * progress, rating prompt, assets, sounds, tweens, shaders, installer and interstitial timing. The
 * constructor builds four helpers, and create builds the rest after super.create in an order where
 * each step finds what it reads. Every frame runs the interstitial check, then the engine's state
 * update and drawing, then sound playback.
 */
package com.welsanix.wordclever.application;

import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.ads.InterstitialAdsProvider;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.nativeui.NativeUi;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.game.soundsplayer.SoundsPlayer;
import com.welsanix.wordclever.installer.Installer;
import com.welsanix.wordclever.menu.LoadingState;
import com.welsanix.wordclever.preferences.PreferencesManager;
import com.welsanix.wordclever.progress.ProgressManager;
import com.welsanix.wordclever.rateasker.RateAsker;
import com.welsanix.wordclever.shaders.Shaders;
import com.welsanix.wordclever.tween.TweenManager;
import com.welsanix.wordclever.tween.TweenRegisterer;

public class Application extends BaseApplication {
    private final InterstitialDisplayer interstitialDisplayer;
    private final Installer installer;
    private final TweenManager tweenManager;
    private final Shaders shaders;
    private PreferencesManager preferencesManager;
    private ProgressManager progressManager;
    private RateAsker rateAsker;
    private AssetManager assetManager;
    private SoundsPlayer soundsPlayer;

    public Application(
        NativeUi nativeUi,
        AdsProvider adsProvider,
        InterstitialAdsProvider interstitialAdsProvider
    ) {
        super(nativeUi, adsProvider);
        this.interstitialDisplayer = new InterstitialDisplayer(
            this,
            interstitialAdsProvider
        );
        this.installer = new Installer(this);
        this.tweenManager = new TweenManager();
        this.shaders = new Shaders();
    }

    @Override
    public void create() {
        super.create();
        // Preferences come first: the interstitial init and prepare calls below read them through
        // getPreferencesManager and would hit null without this.
        preferencesManager = new PreferencesManager();
        progressManager = new ProgressManager();
        rateAsker = new RateAsker(this);
        interstitialDisplayer.init();
        interstitialDisplayer.prepareInterstitial();
        preferencesManager.rememberFirstRunDate();
        preferencesManager.increaseTimesRun();
        // A stored ads-blocked flag turns ads off through the engine's ads manager on every
        // launch, and prepareInterstitial above also returns early when it is set.
        if (preferencesManager.getAdsBlocked()) {
            getAdsManager().disableAds();
        }
        assetManager = new AssetManager();
        assetManager.init();
        shaders.loadAndCompile();
        // Built after init has loaded the skin, since it takes the asset manager.
        soundsPlayer = new SoundsPlayer(assetManager);
        TweenRegisterer.registerAccessors();
        // Tween accessors are registered before the first state is pushed, and the installer check
        // runs only once that state exists.
        pushState(new LoadingState(this));
        installer.check();
    }

    @Override
    public void dispose() {
        super.dispose();
        assetManager.clear();
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    public ProgressManager getProgressManager() {
        return progressManager;
    }

    public RateAsker getRateAsker() {
        return rateAsker;
    }

    public SoundsPlayer getSoundsPlayer() {
        return soundsPlayer;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public InterstitialDisplayer getInterstitialDisplayer() {
        return interstitialDisplayer;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    @Override
    public void resume() {
        super.resume();
        // finishLoading also reapplies the texture filters, so they are set again on each resume.
        assetManager.finishLoading();
    }

    @Override
    public void render() {
        // Handled before super.render so a closed interstitial unfreezes the state within the same
        // frame; sounds play after the states have updated and drawn.
        interstitialDisplayer.handleDisplaying();
        super.render();
        soundsPlayer.play();
    }

    public Installer getInstaller() {
        return installer;
    }

    public Shaders getShaders() {
        return shaders;
    }
}
