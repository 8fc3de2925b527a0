/*
 * Wraps a libGDX AssetManager around the single UI skin, data/ui.json, whose fonts and atlas the
 * game draws with. init and finishLoading block until loading completes and then set texture
 * filters, and the font and atlas getters all read through getUiSkin.
 */
package com.welsanix.wordclever.assets;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetManager {
    private final com.badlogic.gdx.assets.AssetManager manager;

    public AssetManager() {
        this.manager = new com.badlogic.gdx.assets.AssetManager();
        // Registering the manager lets libGDX reload managed textures through it after the
        // graphics context is lost.
        Texture.setAssetManager(manager);
    }

    public void init() {
        manager.load("data/ui.json", Skin.class);
        finishLoading();
    }

    private void setFilters() {
        // Linear filtering for both minification and magnification keeps scaled glyphs smooth.
        getLargeFont().getRegion().getTexture().setFilter(Linear, Linear);
        getMediumFont().getRegion().getTexture().setFilter(Linear, Linear);
        getLargeBlackFont().getRegion().getTexture().setFilter(Linear, Linear);
        getMediumDffFont()
            .getRegion()
            .getTexture()
            .setFilter(Linear, Linear);
        // The MipMapLinearLinear minification filter needs mipmaps: data/ui.atlas names it, so the
        // atlas is loaded with them. Without them the texture samples as black.
        for (Texture t : getUiSkin().getAtlas().getTextures()) {
            t.setFilter(TextureFilter.MipMapLinearLinear, Linear);
        }
    }

    public void clear() {
        manager.clear();
    }

    /**
     * Called from init and on every resume, so the filters are reapplied each time.
     */
    public void finishLoading() {
        manager.finishLoading();
        setFilters();
    }

    public BitmapFont getMediumDffFont() {
        return getUiSkin().getFont("medium-dff");
    }

    public BitmapFont getLargeFont() {
        return getUiSkin().getFont("large-font");
    }

    public BitmapFont getMediumFont() {
        return getUiSkin().getFont("medium-font");
    }

    public BitmapFont getLargeBlackFont() {
        return getUiSkin().getFont("large-font-black");
    }

    public Skin getUiSkin() {
        // If the skin is still queued, this blocks until it loads instead of letting get fail on
        // an unloaded asset.
        if (!manager.isLoaded("data/ui.json", Skin.class)) {
            manager.finishLoading();
        }
        return manager.get("data/ui.json", Skin.class);
    }

    public TextureAtlas getAtlas() {
        return getUiSkin().getAtlas();
    }
}
