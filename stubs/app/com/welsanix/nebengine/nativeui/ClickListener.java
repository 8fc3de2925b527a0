package com.welsanix.nebengine.nativeui;

/**
 * Small working replacement of the maker's engine: a question box button's action.
 */
public interface ClickListener {
    void onClick();
}
