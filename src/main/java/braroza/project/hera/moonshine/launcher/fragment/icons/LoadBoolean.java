package braroza.project.hera.moonshine.launcher.fragment.icons;

/**
 * Set when the icon lists must be loaded before IconsFrag shows them.
 */
public class LoadBoolean {

	private static boolean value = false;

	public static boolean getValue() {
		return value;
	}

	public static void setValue(boolean newValue) {
		value = newValue;
	}
}
