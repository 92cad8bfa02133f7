package braroza.project.hera.moonshine.launcher.fragment.drawer;

/**
 * A row of a navigation drawer: a header or a menu item.
 */
public interface NavDrawerItem {
	public int getId();

	public String getLabel();

	public int getType();

	public boolean isEnabled();

	public boolean updateActionBarTitle();
}
