package launcher;

import game.Game;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Starts the game: a 768 by 576 window, the size of the room, with Game as its one state.
 */
public class Launcher extends StateBasedGame {
	
	private static final int GAME_WIDTH = 768, GAME_HEIGHT = 576;
	
	public Launcher() {
		super("Sheep");
	}
	
	public static int getGAME_HEIGHT() {
		return GAME_HEIGHT;
	}
	
	@Override
	public void initStatesList(GameContainer gc) throws SlickException {
		this.addState(new Game(0));
	}
	
	public static void main(String[] args) throws SlickException {
		AppGameContainer app = new AppGameContainer(new Launcher());
		app.setDisplayMode(GAME_WIDTH, GAME_HEIGHT, false);
		app.start();
	}
}
