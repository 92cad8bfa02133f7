/*
 * A header row built only through create, which sets its id and label. Type 0 makes
 * NavDrawerAdapter draw it as the title row, and it never asks to update the action bar title.
 */
package braroza.project.hera.moonshine.launcher.fragment.drawer;

/**
 * The header row of a drawer. It cannot be selected.
 */
public class NavMenuHeader implements NavDrawerItem {

	public static final int ITEM_TYPE = 0;

	private int id;
	private String label;

	public static NavMenuHeader create(int id, String label) {
		NavMenuHeader header = new NavMenuHeader();
		header.id = id;
		header.label = label;
		return header;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getType() {
		return ITEM_TYPE;
	}

	public boolean isEnabled() {
		return false;
	}

	public boolean updateActionBarTitle() {
		return false;
	}
}
