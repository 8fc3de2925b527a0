package com.welsanix.nebengine.ads;

/**
 * Stand-in for the maker's ad library: told when the banner shows or hides.
 */
public interface AdVisibilityListener {
    void onAdShow();

    void onAdHide();
}
