/*
 * An icon button that mutes and unmutes sound on click, swapping between the volume-on and muted
 * images to match the sounds player's state.
 */
package com.welsanix.wordclever.game.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.scene2d.IconButton;

public class VolumeButton extends IconButton {
    private final Application application;
    private final Image volumeOnImage;
    private final Image volumeMutedImage;

    public VolumeButton(Skin skin, Application application) {
        super(skin);
        // The listener can be added before application is assigned because it reads that field
        // only when a click happens.
        addListener(createClickListener());
        this.application = application;

        volumeOnImage = new Image(skin.getRegion("icon-volume-on"));
        volumeMutedImage = new Image(skin.getRegion("icon-volume-muted"));

        // Sets the starting icon from the sounds player's current mute state.
        updateImage();
    }

    private void updateImage() {
        if (application.getSoundsPlayer().isVolumeMuted()) {
            setImage(volumeMutedImage);
        } else {
            setImage(volumeOnImage);
        }
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The icon is re-read from the sounds player after toggling instead of being
                // tracked locally, so it always follows the player's state.
                application.getSoundsPlayer().toggleVolumeMuted();
                updateImage();
            }
        };
    }
}
