package com.welsanix.nebengine.ads;

/**
 * Stand-in for the maker's ad library: a banner that can be shown and hidden.
 */
public interface AdsProvider {
    void show();

    void hide();
}
