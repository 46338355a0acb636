/*
 * Builds a fixed 32-pixel map cell whose solidity and image come from its TileType and never
 * changes on update.
 */
package crap;

import game.World;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

public class Tile extends OnScreenObject {

	private Image wall;
	
	public Tile(float x, float y, TileType type) {
		this.setX(x);
		this.setY(y);
		this.setBounds(new Rectangle(x, y, 32f, 32f));
		this.setSolid(type.isSolid());
		
		// If loading fails, the error is printed and the tile is still built without an image.
		try {
			this.wall = new Image("res/tiles/" + type.getFileName());
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(int delta, World world) {
	}

	@Override
	public void render(Graphics g) {
		g.drawImage(wall, this.x, this.y);
	}

}
