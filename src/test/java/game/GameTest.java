package game;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import crap.OnScreenObject;
import crap.Tile;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.ByteBuffer;

import launcher.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.opengl.InternalTextureLoader;

/**
 * Plays the real Launcher in its window under Xvfb, one 16 ms frame at a time, with a Robot
 * pressing the keys and buttons.
 */
public class GameTest {
	
	static class Container extends AppGameContainer {
		Container(Launcher launcher) throws Exception {
			super(launcher, 768, Launcher.getGAME_HEIGHT(), false);
			setAlwaysRender(true);
			setup();
		}
		
		void frame() throws Exception {
			updateAndRender(16);
			Display.update();
		}
	}
	
	private Launcher launcher;
	private Container container;
	private Robot robot;
	private World world;
	
	@Before
	public void open() throws Exception {
		World.tiles.clear();
		World.oso.clear();
		launcher = new Launcher();
		container = new Container(launcher);
		robot = new Robot();
		// With no window manager, keys go to the window under the pointer.
		point(600, 60);
		frames(1);
		world = ((Game) launcher.getState(0)).gameWorld;
	}
	
	@After
	public void close() {
		container.destroy();
		// Slick keeps loaded textures across windows, but each new window has a new GL context.
		InternalTextureLoader.get().clear();
	}
	
	private void frames(int n) throws Exception {
		for(int i = 0; i < n; i++) {
			container.frame();
			Thread.sleep(5);
		}
	}
	
	/** Moves the pointer to a point of the room, y counted down from the top. */
	private void point(int x, int y) {
		robot.mouseMove(Display.getX() + x, Display.getY() + y);
	}
	
	/** Holds the keys together for some frames, then lets them go. */
	private void keys(int frames, int... keys) throws Exception {
		for(int k : keys) {
			robot.keyPress(k);
		}
		frames(frames);
		for(int k : keys) {
			robot.keyRelease(k);
		}
		frames(2);
	}
	
	private void button(int mask, int frames) throws Exception {
		robot.mousePress(mask);
		frames(frames);
		robot.mouseRelease(mask);
		frames(2);
	}
	
	private OnScreenObject sheep(int i) {
		return World.oso.get(i);
	}
	
	private int pixel(int x, int y) {
		ByteBuffer b = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(x, Launcher.getGAME_HEIGHT() - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		return (b.get(0) & 0xff) << 16 | (b.get(1) & 0xff) << 8 | (b.get(2) & 0xff);
	}
	
	@Test
	public void startShowsTheRoom() throws Exception {
		assertEquals(22 * 16 + 2 * 24 + 2 * 16 + 3, World.tiles.size());
		assertEquals(5, World.oso.size());
		for(int i = 0; i < 5; i++) {
			assertEquals((8 + i) * 32, sheep(i).getX(), 0);
			assertEquals(8 * 32, sheep(i).getY(), 0);
		}
		assertSame(sheep(0), world.cur);
		launcher.render(container, container.getGraphics());
		int floor = 0xa0784f, stone = 0x707070, wool = 0xf4f4f4;
		assertEquals(stone, pixel(4, 300));
		assertEquals(stone, pixel(760, 570));
		assertEquals(floor, pixel(100, 100));
		assertEquals(stone, pixel(8 * 32 + 16, 9 * 32 + 16));
		assertEquals(floor, pixel(8 * 32 + 16, 10 * 32 + 16));
		assertEquals(stone, pixel(8 * 32 + 16, 11 * 32 + 16));
		assertEquals(wool, pixel(12 * 32 + 16, 8 * 32 + 16));
	}
	
	@Test
	public void walkStopsAtStoneAndSlides() throws Exception {
		OnScreenObject cur = world.cur;
		keys(20, VK_A);
		assertTrue(cur.getX() < 180);
		float x = cur.getX();
		frames(5);
		assertEquals(x, cur.getX(), 0);
		// The inner wall at column 8, row 8 stops it from the left.
		keys(20, VK_D);
		assertEquals(7 * 32, cur.getX(), 0);
		// Held into the wall, it slides down along it.
		keys(8, VK_D, VK_S);
		assertEquals(7 * 32, cur.getX(), 0);
		assertTrue(cur.getY() > 8 * 32 + 20);
		// The border stops it at the top and at the left.
		keys(90, VK_W, VK_A);
		assertEquals(32, cur.getX(), 0);
		assertEquals(32, cur.getY(), 0);
		// D wins over A and S over W.
		keys(10, VK_A, VK_D, VK_W, VK_S);
		assertTrue(cur.getX() > 60);
		assertTrue(cur.getY() > 60);
		// And at the right and at the bottom.
		keys(150, VK_S, VK_D);
		assertEquals(22 * 32, cur.getX(), 0);
		assertEquals(16 * 32, cur.getY(), 0);
	}
	
	@Test
	public void clickSelectsTheSheepThatKeysThenMove() throws Exception {
		int size = World.tiles.size();
		point(9 * 32 + 16, 8 * 32 + 16);
		button(InputEvent.BUTTON1_DOWN_MASK, 3);
		assertSame(sheep(1), world.cur);
		// No stone is built under the sheep.
		assertEquals(size, World.tiles.size());
		float y = sheep(1).getY();
		keys(10, VK_W);
		assertEquals(9 * 32, sheep(1).getX(), 0);
		assertTrue(sheep(1).getY() < y - 40);
		assertTrue(sheep(0).getY() > y - 30);
	}
	
	@Test
	public void othersWanderDiagonallyInsideTheWalls() throws Exception {
		frames(25);
		for(int i = 2; i < 5; i++) {
			float dx = Math.abs(sheep(i).getX() - (8 + i) * 32), dy = Math.abs(sheep(i).getY() - 8 * 32);
			assertTrue(dx > 0);
			assertEquals(dx, dy, 0.01);
		}
		for(int i = 0; i < 400; i++) {
			frames(1);
			for(OnScreenObject s : World.oso) {
				assertTrue(s.getX() >= 32 && s.getX() <= 22 * 32);
				assertTrue(s.getY() >= 32 && s.getY() <= 16 * 32);
			}
		}
		assertEquals(8 * 32, world.cur.getX(), 0);
	}
	
	@Test
	public void rightButtonSpawnsSheepAtTheCursor() throws Exception {
		point(500, 400);
		button(InputEvent.BUTTON3_DOWN_MASK, 5);
		assertTrue(World.oso.size() > 5);
		OnScreenObject last = World.oso.get(World.oso.size() - 1);
		assertEquals(500, last.getX(), 0);
		assertEquals(400, last.getY(), 1);
	}
	
	@Test
	public void leftButtonBuildsStoneThatStopsSheep() throws Exception {
		int size = World.tiles.size();
		point(270, 150);
		button(InputEvent.BUTTON1_DOWN_MASK, 5);
		// One stone, on the grid cell under the cursor.
		assertEquals(size + 1, World.tiles.size());
		Tile wall = World.tiles.get(size);
		assertEquals(8 * 32, wall.getX(), 0);
		assertEquals(4 * 32, wall.getY(), 0);
		keys(40, VK_W);
		assertEquals(wall.getY() + 32, world.cur.getY(), 0);
	}
}
