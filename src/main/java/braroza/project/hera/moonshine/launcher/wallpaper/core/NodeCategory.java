/*
 * The fixed serialVersionUID keeps it serializable in a Bundle or Intent extra, and the wallpaper
 * list starts empty rather than null.
 */
package braroza.project.hera.moonshine.launcher.wallpaper.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of the wallpaper manifest.
 */
public class NodeCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public ArrayList<NodeWallpaper> wallpaperList = new ArrayList<NodeWallpaper>();
}
