/*
 * Drives one sheep sprite that the player can select and steer, or that wanders on its own when
 * not selected. Each update reads the mouse to decide selection through the world's shared cur
 * field, then picks keyboard or random-wander velocity. It moves one axis at a time and calls
 * collide after each step against the static World.tiles list. The current field carries the
 * chosen animation from update to render.
 */
package crap;

import game.World;

import launcher.Launcher;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Animation;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Point;
import org.newdawn.slick.geom.Rectangle;

public class Sheep extends OnScreenObject {
	
	/**
	 * Recomputed every update from world.cur, so clicking another sheep clears this one on its
	 * next update.
	 */
	public boolean selected;
	private boolean moveLeft, moveRight, moveUp, moveDown;
	
	private Image[] leftFrames, rightFrames, upFrames, downFrames;
	private Animation left, right, up, down;
	private Animation current;
	/**
	 * Each of the three frames of every walk animation shows for 300 ms.
	 */
	private int[] dur = {300,300,300};
	/**
	 * wanderWait is the extra pause before the next wander direction, always a multiple of 250 ms.
	 */
	private int timer, wanderWait;
	
	/**
	 * Grows by speed times delta each wandering frame whether or not the sheep moves, for example
	 * 0.2 × 16 = 3.2 per 16 ms frame.
	 */
	private float dist;
	
	public Sheep(float x, float y) throws SlickException {
		this.setX(x);
		this.setY(y);
		this.width = 32f;
		this.height = 32f;
		// The bounds are square, using width for both sides, and move and set rebuild them the
		// same way.
		this.setBounds(new Rectangle(x, y, width, width));
		
		Image[] leftFrames = {new Image("res/sheep/sl1.png"), new Image("res/sheep/sl2.png"), new Image("res/sheep/sl3.png")};
		Image[] rightFrames = {new Image("res/sheep/sr1.png"), new Image("res/sheep/sr2.png"), new Image("res/sheep/sr3.png")};
		Image[] upFrames = {new Image("res/sheep/su1.png"), new Image("res/sheep/su2.png"), new Image("res/sheep/su3.png")};
		Image[] downFrames = {new Image("res/sheep/sd1.png"), new Image("res/sheep/sd2.png"), new Image("res/sheep/sd3.png")};
		
		this.left = new Animation(leftFrames, dur);
		this.right = new Animation(rightFrames, dur);
		this.up = new Animation(upFrames, dur);
		this.down = new Animation(downFrames, dur);
		
		this.current = left;
	}
	
	@Override
	public void update(int delta, World world) {
		timer += delta;
		
		// LWJGL counts mouse Y up from the bottom, so it is subtracted from the game height to
		// match the top-down drawing coordinates.
		if(this.getBounds().contains(new Point(Mouse.getX(), Launcher.getGAME_HEIGHT()-Mouse.getY()))) {
			if(Mouse.isButtonDown(0)) {
				world.cur = this;
			}
		}
		
		this.selected = false;
		
		if(world.cur == this) {
			this.selected = true;
		}
		this.width = 32f;
		
		if(selected) {
			// Speed is in pixels per millisecond, so a 16 ms frame at 0.3 moves 4.8 pixels.
			this.speed = 0.3f;
			this.moveLeft = Keyboard.isKeyDown(Keyboard.KEY_A); 
			this.moveRight = Keyboard.isKeyDown(Keyboard.KEY_D);
			this.moveUp = Keyboard.isKeyDown(Keyboard.KEY_W);
			this.moveDown = Keyboard.isKeyDown(Keyboard.KEY_S);
			
			// Later checks overwrite earlier ones, so holding A and W sets both velocities but
			// shows the up animation.
			if(moveLeft) {
				this.setXvel(-speed * delta);
				this.current = this.left;
			}
			if(moveRight) {
				this.setXvel(speed * delta);
				this.current = this.right;
			}
			if(moveUp) {
				this.setYvel(-speed * delta);
				this.current = this.up;
			}
			if(moveDown) {
				this.setYvel(speed * delta);
				this.current = this.down;
			}
			
			// Moving and colliding per axis lets collide know which axis caused an overlap, so it
			// pushes back only along that axis.
			this.move(this.getXvel(), 0);
			this.collide(this.getXvel(), 0);
			this.move(0, this.getYvel());
			this.collide(0, this.getYvel());
			
			// Clearing velocity means the sheep stops as soon as the keys are released.
			this.setXvel(0);
			this.setYvel(0);
		} else {
			this.speed = 0.2f;
			// With wanderWait between 250 and 1250, a new direction is picked every 500 to 1500
			// ms.
			if(timer >= 250 + wanderWait) {
				int s1 = (((Math.random()*100) <= 50) ? -1 : 1);
				this.setXvel(s1 * (float)(delta * speed * Math.sin(Math.atan2(x-32-x, y-32-y))));
				int s2 = (((Math.random()*100) <= 50) ? -1 : 1);
				this.setYvel(s2 * (float)(delta * speed * Math.cos(Math.atan2(x-32-x, y-32-y))));
				wanderWait = (int)((Math.random()*5)+1) * 250;
				timer = 0;
			}
			dist += speed * delta;
			// The vertical checks come last, so any nonzero Y velocity decides the animation over
			// X.
			if(this.getXvel() > 0) {
				this.current = this.right;
			}
			if(this.getXvel() < 0) {
				this.current = this.left;
			}
			if(this.getYvel() > 0) {
				this.current = this.down;
			}
			if(this.getYvel() < 0) {
				this.current = this.up;
			}
			this.move(this.getXvel(), 0);
			this.collide(this.getXvel(), 0);
			this.move(0, this.getYvel());
			this.collide(0, this.getYvel());
			// The limit is rolled again every frame as 150 plus 0 to 4 times 125, so 150 to 650.
			if(dist > 150 + ((int)(Math.random()*5)) * 125) {
				this.setXvel(0);
				this.setYvel(0);
				dist = 0;
			}
		}
	}
	
	@Override
	public void render(Graphics g) {
		if(selected) {
			g.setColor(Color.cyan);
		} else { 
			g.setColor(Color.blue);
		}
		this.current.draw((int) x, (int) y);
	}
	
	private void move(float xv, float yv) {
		this.x += xv;
		this.y += yv;
		this.setBounds(new Rectangle(x, y, width, width));
	}

	/**
	 * Unlike move, this places the sheep at an absolute position, which collide uses to snap it
	 * against a tile edge.
	 */
	private void set(float x, float y) {
		this.x = x;
		this.y = y;
		this.setBounds(new Rectangle(x, y, width, width));
	}

	// Pushes the sheep back out of any solid tile it overlaps, along the axis it moved on
	private void collide(float xv, float yv) {
		for(Tile t : World.tiles) {
			if(t.isSolid && this.getBounds().intersects(t.getBounds())) {
				// Moving right into a tile at x = 256 from x = 230 snaps the sheep to 256 − 32 =
				// 224, flush with the tile's left side.
				if(xv > 0) {
					if(this.getX() <= t.getBounds().getX() && (this.getY() + width) > t.getBounds().getY()){
						if(this.getY() < (t.getBounds().getY() + t.getBounds().getHeight())) {
							this.set(t.getBounds().getX() - width, this.getY());
						}
					}
				}
				// Moving left, the sheep is placed at the tile's right edge.
				if(xv < 0) {
					if((this.getX() + width) >= (t.getBounds().getX() + t.getBounds().getWidth()) && (this.getY() + width) > t.getBounds().getY()){
						if(this.getY() < (t.getBounds().getY() + t.getBounds().getHeight())) {
							this.set(t.getBounds().getX() + t.getBounds().getWidth(), this.getY());
						}
					}
				}
				// Moving down, the sheep is placed so its bottom rests on the tile's top edge.
				if(yv > 0) {
					if(this.getY() <= t.getBounds().getY() && (this.getX() + width) > t.getBounds().getX()){
						if(this.getX() < (t.getBounds().getX() + t.getBounds().getWidth())) {
							this.set(this.getX(), t.getBounds().getY() - width);
						}
					}
				}
				// Moving up, the sheep is placed just below the tile's bottom edge.
				if(yv < 0) {
					if((this.getY() + width) >= (t.getBounds().getY() + t.getBounds().getHeight()) && (this.getX() + width) > t.getBounds().getX()){
						if(this.getX() < (t.getBounds().getX() + t.getBounds().getWidth())) {
							this.set(this.getX(), t.getBounds().getY() + t.getBounds().getHeight());
						}
					}
				}
			}
		}
	}
}
