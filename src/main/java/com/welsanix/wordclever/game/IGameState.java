/*
 * A narrow view of the game state for its collaborators, covering state popping, application and
 * asset access, the model, the quit prompt, hints and restarting.
 */
package com.welsanix.wordclever.game;

import com.welsanix.wordclever.application.Application;
import com.welsanix.wordclever.assets.AssetManager;
import com.welsanix.wordclever.game.controller.HintController;
import com.welsanix.wordclever.game.model.Game;

public interface IGameState {
    void popState();
    Application getApplication();
    AssetManager getAssetManager();
    Game getGame();
	void askForQuit();
	HintController getHintController();
	void startGame();
}
