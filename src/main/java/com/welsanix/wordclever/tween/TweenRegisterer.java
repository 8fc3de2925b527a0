/*
 * Binds Field, Word and Game to their accessor classes in the tween engine's registry, which has
 * to happen before tweens on those types start.
 */
package com.welsanix.wordclever.tween;

import aurelienribon.tweenengine.Tween;

import com.welsanix.wordclever.game.model.Game;
import com.welsanix.wordclever.game.model.grid.Field;
import com.welsanix.wordclever.game.model.grid.FieldAccessor;
import com.welsanix.wordclever.game.model.grid.GameAccessor;
import com.welsanix.wordclever.game.model.grid.Word;
import com.welsanix.wordclever.game.model.grid.WordAccessor;

public class TweenRegisterer {
	/**
	 * The registry is static, so one call at startup covers every manager instance.
	 */
	public static void registerAccessors() {
		Tween.registerAccessor(Field.class, new FieldAccessor());
		Tween.registerAccessor(Word.class, new WordAccessor());
		Tween.registerAccessor(Game.class, new GameAccessor());
	}
}
