/*
 * A plain holder of layout ids, drawer ids, items and adapters, with a getter and setter for each
 * field. Nothing is checked, and ints left unset stay 0. AbstractNavDrawerActivity reads it in
 * onCreate, so it has to be filled before getNavDrawerConfiguration returns it.
 */
package braroza.project.hera.moonshine.launcher.fragment.drawer;

import android.widget.BaseAdapter;

/**
 * What AbstractNavDrawerActivity builds its layout and both drawers from.
 */
public class NavDrawerActivityConfiguration {

	/**
	 * This layout goes to setContentView and must contain the views named by the three ids below.
	 */
	private int mainLayout;
	/**
	 * The id of the DrawerLayout inside mainLayout.
	 */
	private int drawerLayoutId;
	/**
	 * The id of the ListView used as the left drawer. Its own view is closed after a click.
	 */
	private int leftDrawerId;
	/**
	 * The id of the ListView used as the right drawer, handled the same way as the left one.
	 */
	private int rightDrawerId;
	private NavDrawerItem[] navItems;
	private NavDrawerItem[] navItemsRight;
	/**
	 * The drawable applied as a shadow to both the start and the end edge.
	 */
	private int drawerShadow;
	/**
	 * The string resource the drawer toggle uses for opening, with drawerCloseDesc for closing.
	 */
	private int drawerOpenDesc;
	private int drawerCloseDesc;
	/**
	 * The adapter for the left list. Its items must be NavDrawerItem objects, since the click
	 * handler casts them.
	 */
	private BaseAdapter baseAdapter;
	/**
	 * The adapter for the right list, with the same item rule as the left one.
	 */
	private BaseAdapter baseAdapterRight;

	public int getMainLayout() {
		return mainLayout;
	}

	public void setMainLayout(int mainLayout) {
		this.mainLayout = mainLayout;
	}

	public int getDrawerLayoutId() {
		return drawerLayoutId;
	}

	public void setDrawerLayoutId(int drawerLayoutId) {
		this.drawerLayoutId = drawerLayoutId;
	}

	public int getLeftDrawerId() {
		return leftDrawerId;
	}

	public void setLeftDrawerId(int leftDrawerId) {
		this.leftDrawerId = leftDrawerId;
	}

	public int getRightDrawerId() {
		return rightDrawerId;
	}

	public void setRightDrawerId(int rightDrawerId) {
		this.rightDrawerId = rightDrawerId;
	}

	public NavDrawerItem[] getNavItems() {
		return navItems;
	}

	public void setNavItems(NavDrawerItem[] navItems) {
		this.navItems = navItems;
	}

	public NavDrawerItem[] getNavItemsRight() {
		return navItemsRight;
	}

	public void setNavItemsRight(NavDrawerItem[] navItemsRight) {
		this.navItemsRight = navItemsRight;
	}

	public int getDrawerShadow() {
		return drawerShadow;
	}

	public void setDrawerShadow(int drawerShadow) {
		this.drawerShadow = drawerShadow;
	}

	public int getDrawerOpenDesc() {
		return drawerOpenDesc;
	}

	public void setDrawerOpenDesc(int drawerOpenDesc) {
		this.drawerOpenDesc = drawerOpenDesc;
	}

	public int getDrawerCloseDesc() {
		return drawerCloseDesc;
	}

	public void setDrawerCloseDesc(int drawerCloseDesc) {
		this.drawerCloseDesc = drawerCloseDesc;
	}

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}

	public BaseAdapter getBaseAdapterRight() {
		return baseAdapterRight;
	}

	public void setBaseAdapterRight(BaseAdapter baseAdapterRight) {
		this.baseAdapterRight = baseAdapterRight;
	}
}
