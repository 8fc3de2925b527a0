/*
 * Shows a promotional panel for another game inside a 480 by 480 group placed at y 320. The panel
 * holds a 305-pixel square picture from the UI atlas and a wrapped label, centered at the top,
 * that reads "Try our other game:" followed by the game's display name. The constructor picks the
 * atlas region and the name from the Installer.Game value before it builds the label. LinkyDots is
 * the only game with its own region and name. draw paints the picture first and then the children,
 * so the label sits on top.
 */
package com.welsanix.wordclever.installer.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.installer.Installer;
import com.welsanix.wordclever.scene2d.DffLabel;
import com.welsanix.wordclever.shaders.Shaders;

public class InstallerScreen extends Group {

    private final TextureRegion screen;
    private final DffLabel label;
    private final Installer.Game gameToInstall;

    public InstallerScreen(Installer.Game gameToInstall, AssetManager manager, Shaders shaders) {
        this.gameToInstall = gameToInstall;
        setBounds(0, 320, 480, 480);
        screen = getTextureRegion(manager);
        Skin uiSkin = manager.getUiSkin();
        label = new DffLabel("Try our other game:\n" + getGameName(), uiSkin.get("medium-black", Label.LabelStyle.class), shaders.dffShader);
        label.setWrap(true);
        label.setBounds(0, 50, 480, 100);
        label.setAlignment(Align.center | Align.top, Align.top);
        label.setFontScale(1.2f);
        addActor(label);
    }

    private TextureRegion getTextureRegion(AssetManager manager) {
        String regionName = "";
        if (gameToInstall == Installer.Game.LinkyDots) {
            regionName = "linky_dots";
        }
        return manager.getAtlas().findRegion(regionName);
    }

    private String getGameName() {
        if (gameToInstall == Installer.Game.LinkyDots) {
            return "Linky Dots";
        } else {
            return "";
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The picture is drawn before the group's children in parent coordinates, so getX and getY
        // are added to the fixed offsets. It spans y 165 to 470, above the label's 50 to 150 band.
        batch.draw(screen, 87 + getX(), 165 + getY(), 305, 305);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
