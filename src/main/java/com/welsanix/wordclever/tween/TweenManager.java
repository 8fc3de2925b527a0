/*
 * Wraps one Universal Tween Engine manager so game code starts, cancels and advances its tweens
 * and timelines through a single instance; nothing animates until update is called with elapsed
 * time.
 */
package com.welsanix.wordclever.tween;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class TweenManager {
	private aurelienribon.tweenengine.TweenManager manager;

	public TweenManager() {
		manager = new aurelienribon.tweenengine.TweenManager();
	}

	public void start(Tween tween) {
		tween.start(manager);
	}

	public void start(Timeline timeline) {
		timeline.start(manager);
	}

	public void killTarget(Object target) {
		manager.killTarget(target);
	}

	public void killAll() {
		manager.killAll();
	}

	public void update(float delta) {
		manager.update(delta);
	}
}
