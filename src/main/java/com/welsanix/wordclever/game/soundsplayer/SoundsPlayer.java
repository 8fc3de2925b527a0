/*
 * Collects sound requests raised during a frame as flags and clears them all in play(). The mute
 * setting is a toggle held only in this object.
 */
package com.welsanix.wordclever.game.soundsplayer;

import com.welsanix.wordclever.assets.AssetManager;

public class SoundsPlayer {

  private boolean playLevelup = false;
  private boolean playSelect = false;
  private boolean playProper = false;
  private boolean playWrong = false;
  private boolean volumeMuted;

  public SoundsPlayer(AssetManager assetManager) {
    // do nothing
  }

  public void addLevelup() {
    playLevelup = true;
  }

  public void addSelect() {
    playSelect = true;
  }

  public void addProper() {
    playProper = true;
  }

  public void addWrong() {
    playWrong = true;
  }

  /**
   * Flags are cleared even when muted, so requests made while muted are dropped rather than played
   * after unmuting.
   */
  public void play() {
    if (!volumeMuted) {
      playFirstSound();
    }

    playLevelup = false;
    playSelect = false;
    playProper = false;
    playWrong = false;
  }

  private void playFirstSound() {
    boolean playedSound = false;
    if (playLevelup) {
      playedSound = true;
    } else if (playSelect && !playedSound) {
      playedSound = true;
    } else if (playWrong && !playedSound) {
      playedSound = true;
    } else if (playProper) {
      playedSound = true;
    }
  }

  public void playSilent() {

  }
  
  /**
   * Drops pending requests without the mute check or playback step.
   */
  public void clear() {
    playLevelup = false;
    playSelect = false;
    playProper = false;
    playWrong = false;
  }
  
  public boolean isVolumeMuted() {
    return volumeMuted;
  }

  public void toggleVolumeMuted() {
    this.volumeMuted = !volumeMuted;
  }

}
