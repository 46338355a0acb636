/*
 * Lists the tile kinds, each with whether it blocks movement and its image file.
 */
package crap;

public enum TileType {
	
	stone(true, "stone.png"),
	floor(false, "floor.png");
	
	private boolean solid;
	private String fileName;
	
	private TileType(boolean solid, String fileName) {
		this.solid = solid;
		this.fileName = fileName;
	}
	
	public boolean isSolid() {
		return solid;
	}
	
	public String getFileName() {
		return fileName;
	}
}
