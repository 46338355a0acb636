/*
 * Abstract base holding an object's position, size, speed, solid flag, velocity and bounds;
 * subclasses supply update, given the elapsed delta and the World, and render, given Slick
 * Graphics.
 */
package crap;

import game.World;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Rectangle;

/**
 * Base of everything the world updates and draws: a position, a velocity and the bounds used
 * for clicks and collisions.
 */
public abstract class OnScreenObject {
	
	protected float x, y, width, height, speed;
	protected boolean isSolid;
	/**
	 * Private, so subclasses reach velocity only through its getters and setters.
	 */
	private float xvel, yvel;
	private Rectangle bounds;
	
	public abstract void update(int delta, World world);
	
	public abstract void render(Graphics g);
	
	public float getX() {
		return x;
	}
	
	public void setX(float x) {
		this.x = x;
	}
	
	public float getY() {
		return y;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	public float getXvel() {
		return xvel;
	}
	
	public void setXvel(float xvel) {
		this.xvel = xvel;
	}
	
	public float getYvel() {
		return yvel;
	}
	
	public void setYvel(float yvel) {
		this.yvel = yvel;
	}
	
	public Rectangle getBounds() {
		return bounds;
	}
	
	/**
	 * Keeps the given Rectangle itself, so later changes to it move these bounds.
	 */
	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}
	
	public boolean isSolid() {
		return isSolid;
	}
	
	public void setSolid(boolean isSolid) {
		this.isSolid = isSolid;
	}
}
