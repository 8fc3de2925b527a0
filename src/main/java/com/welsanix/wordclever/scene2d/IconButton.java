package com.welsanix.wordclever.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Button that shows one image, in the skin's "icon" button style.
 */
public class IconButton extends Button {

    public IconButton(Image image, Skin skin) {
        this(skin);
        setImage(image);
    }

    public IconButton(Skin skin) {
        super(skin, "icon");
    }

    /**
     * Replaces the shown image.
     */
    public void setImage(Image image) {
        clearChildren();
        add(image).expand().fill();
    }
}
