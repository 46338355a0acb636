package game;

import crap.OnScreenObject;
import crap.Sheep;
import crap.Tile;
import crap.TileType;

import java.util.ArrayList;

import launcher.Launcher;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

public class World {
	
	/**
	 * These lists are static so Sheep.collide can reach the tiles without a World reference.
	 */
	public static ArrayList<Tile> tiles = new ArrayList<Tile>();
	public static ArrayList<OnScreenObject> oso = new ArrayList<OnScreenObject>();
	
	public Sheep cur;
	
	public void init() throws SlickException {
		// Floor fills cells 1 to 22 by 1 to 16. The stone border uses columns 0 and 23 and rows 0
		// and 17, so the room is 768 by 576 pixels.
		for(int y = 1; y <= 16; y++) {
			for(int x = 1; x <= 22; x++) {
				tiles.add(new Tile(x * 32, y * 32, TileType.floor));
			}
		}
		for(int x = 0; x <= 23; x++) {
			tiles.add(new Tile(x * 32, 0f, TileType.stone));
		}
		for(int x = 0; x <= 23; x++) {
			tiles.add(new Tile(x * 32, 17f * 32, TileType.stone));
		}
		for(int y = 1; y <= 16; y++) {
			tiles.add(new Tile(0f, y * 32, TileType.stone));
		}
		for(int y = 1; y <= 16; y++) {
			tiles.add(new Tile(23f * 32, y * 32, TileType.stone));
		}
		// An inner wall in column 8 covers rows 8, 9 and 11, leaving a gap at row 10.
		tiles.add(new Tile(8 * 32f, 8 * 32f, TileType.stone));
		tiles.add(new Tile(8 * 32f, 9 * 32f, TileType.stone));
		tiles.add(new Tile(8 * 32f, 11 * 32f, TileType.stone));
		
		boolean hasSelected = false;
		for(int i = 0; i < 5; i++) {
			Sheep sheepy = new Sheep((8f+i)*32, 8f*32);
			oso.add(sheepy);
			// Only the first sheep starts selected and becomes cur.
			if(!hasSelected) {
				sheepy.selected = true;
				hasSelected = true;
				cur = sheepy;
			}
		}
	}
	
	public void update(int delta) {
		for(Tile t : tiles) {
			t.update(delta, this);
		}
		for(OnScreenObject t : oso) {
			t.update(delta, this);
		}
		// The mouse adds come after both loops, so neither list changes while it is being
		// iterated. Holding the right button adds a sheep every frame.
		if(Mouse.isButtonDown(1)) {
			try {
				oso.add(new Sheep(Mouse.getX(), Launcher.getGAME_HEIGHT() - Mouse.getY()));
			} catch (SlickException e) {
				e.printStackTrace();
			}
		}
		// The left button also selects a sheep under the cursor in Sheep.update. It builds stone on
		// the 32-pixel cell under the cursor, once, and only where no sheep stands.
		if(Mouse.isButtonDown(0)) {
			int cx = Mouse.getX() / 32 * 32, cy = (Launcher.getGAME_HEIGHT() - Mouse.getY()) / 32 * 32;
			boolean free = true;
			for(Tile t : tiles) {
				if(t.isSolid() && t.getX() == cx && t.getY() == cy) {
					free = false;
				}
			}
			for(OnScreenObject o : oso) {
				if(o.getX() < cx + 32 && o.getX() + 32 > cx && o.getY() < cy + 32 && o.getY() + 32 > cy) {
					free = false;
				}
			}
			if(free) {
				tiles.add(new Tile(cx, cy, TileType.stone));
			}
		}
	}

	public void render(Graphics g) {
		// Tiles are drawn first, so sheep appear on top of them.
		for(Tile t : tiles) {
			t.render(g);
		}
		for(OnScreenObject t : oso) {
			t.render(g);
		}
	}
}
