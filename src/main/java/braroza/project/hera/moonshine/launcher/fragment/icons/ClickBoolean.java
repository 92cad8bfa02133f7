package braroza.project.hera.moonshine.launcher.fragment.icons;

/**
 * Set while MainActivity was opened to pick an icon: a tap on an icon then returns it.
 */
public class ClickBoolean {

	private static boolean value = false;

	public static boolean getValue() {
		return value;
	}

	public static void setValue(boolean newValue) {
		value = newValue;
	}
}
