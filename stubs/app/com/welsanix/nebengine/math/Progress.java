package com.welsanix.nebengine.math;

/**
 * Small working replacement of the maker's engine: the game only creates it.
 */
public class Progress {
}
