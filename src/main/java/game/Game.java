/*
 * Runs the world as one Slick game state, forwarding each update and render to a single World.
 */
package game;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Game extends BasicGameState {

	World gameWorld = new World();
	
	/**
	 * Returned by getID so the StateBasedGame can identify this state.
	 */
	private int state;
	private boolean fboot = false;
	
	public Game(int state) {
		this.state = state;
	}
	
	@Override
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException {
		gc.setVSync(true);
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		gameWorld.render(g);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		// World.init runs only once, on the first update rather than in init, guarded by fboot.
		if(!fboot) {
			enters();
			fboot = true;
		}
		gameWorld.update(delta);
	}
	
	private void enters() throws SlickException {
		gameWorld.init();
	}

	@Override
	public int getID() {
		return state;
	}

}
