/*
 * Tracks whether the player should be offered the LinkyDots game. It uses the platform's
 * installed-package check and an asked flag persisted in preferences. The between-levels flag
 * lives only in memory for the session.
 */
package com.welsanix.wordclever.installer;

import com.welsanix.wordclever.application.Application;

public class Installer {

  public enum Game {
    LinkyDots,
  }

  private final Application app;
  private boolean askForInstall;
  private Game gameToInstall;
  private boolean askedBetweenLevelsInThisSession;

  public Installer(Application app) {
    this.app = app;
  }
  
  public boolean isLinkyDotsInstalled() {
    return app.getNativeUi().isPackageInstalled("com.welsanix.linkydots");
  }

  public void check() {
    askForInstall = false;
    // Recording the offer as asked also persists the flag, so later checks skip this branch.
    if (isLinkyDotsInstalled() && !app.getPreferencesManager().isInstallerLinkyDotsAsked()) {
      askedForInstall(Game.LinkyDots);
    }
  }
  
  /**
   * Uses the stored gameToInstall; any value other than LinkyDots, including null, only clears
   * askForInstall.
   */
  public void askedForInstall() {
    askedForInstall(gameToInstall);
  }
  
  public void askedForInstall(Game game) {
    askForInstall = false;
    if (game == Game.LinkyDots) {
      app.getPreferencesManager().rememberInstallerLinkyDotsAsked();
    }
  }
  
  public boolean shouldAskForInstall() {
    return askForInstall;
  }
  
  public Game getGameToInstall() {
    return gameToInstall;
  }

  public void askLater(Game game) {
    if (game == Game.LinkyDots) {
      app.getPreferencesManager().forgetInstallerLinkyDotsDate();
    }
  }

  /**
   * The button is offered only while the package is absent and no offer has been recorded.
   */
  public boolean canShowButtonLinkyDots() {
    return !isLinkyDotsInstalled()
                    && !app.getPreferencesManager().isInstallerLinkyDotsAsked();
  }

  public void setAskedBetweenLevelsInThisSession(boolean askedBetweenLevelsInThisSession) {
    this.askedBetweenLevelsInThisSession = askedBetweenLevelsInThisSession;
  }

  public boolean isAskedBetweenLevelsInThisSession() {
    return askedBetweenLevelsInThisSession;
  }
}
