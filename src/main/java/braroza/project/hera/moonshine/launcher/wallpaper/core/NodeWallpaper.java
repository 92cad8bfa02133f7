package braroza.project.hera.moonshine.launcher.wallpaper.core;

import java.io.Serializable;

/**
 * A wallpaper of the manifest: its name, author, full image and thumbnail.
 */
public class NodeWallpaper implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String author;
	public String url;
	public String thumbUrl;
}
