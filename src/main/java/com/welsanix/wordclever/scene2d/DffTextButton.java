package com.welsanix.wordclever.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.welsanix.wordclever.shaders.Shaders;

/**
 * Text button whose label is a DffLabel, drawn with the distance-field shader.
 */
public class DffTextButton extends TextButton {

    public DffTextButton(String text, DffTextButtonStyle style, Shaders shaders) {
        super(text, style);
        // Keeps the label style and centring TextButton gave its own label, so its font colours
        // still follow the button and its text stays centred.
        DffLabel label = new DffLabel(text, getLabel().getStyle(), shaders.dffShader);
        label.setAlignment(getLabel().getLabelAlign());
        setLabel(label);
    }

    /**
     * The style class the skin names.
     */
    public static class DffTextButtonStyle extends TextButtonStyle {
    }
}
