package braroza.project.hera.moonshine.launcher.wallpaper.core;

/**
 * How many threads the image loader may use: one per core.
 */
public class ThreadCountUtil {

	public static int getThreadCount() {
		return Runtime.getRuntime().availableProcessors();
	}
}
