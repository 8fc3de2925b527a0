/*
 * Actor that draws the atlas's "background" region at the stage origin in 480x800 units, whatever
 * its own position and size, so it fills a stage of that virtual size.
 */
package com.welsanix.wordclever.menu.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welsanix.wordclever.assets.AssetManager;

/**
 * The "background" region stretched over the whole 480x800 stage.
 */
public class Background extends Actor {
    private final TextureRegion region;

    public Background(AssetManager assetManager) {
        region = assetManager.getAtlas().findRegion("background");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The size is fixed here rather than taken from the actor's bounds.
        batch.draw(region, 0, 0, 480, 800);
    }
}
