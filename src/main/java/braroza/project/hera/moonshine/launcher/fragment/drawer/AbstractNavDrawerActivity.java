/*
 * Builds the activity from the NavDrawerActivityConfiguration returned by the subclass. It sets
 * the content layout, adds a shadow to both drawer edges, gives each drawer list its adapter and a
 * shared click handler, and links an ActionBarDrawerToggle to the action bar's home button. A
 * click on an enabled row calls onNavItemSelected with the row's id, may set the title, and closes
 * the drawer that was tapped. The lifecycle and menu overrides forward to the toggle so its icon
 * keeps matching the drawer state.
 */
package braroza.project.hera.moonshine.launcher.fragment.drawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import braroza.project.hera.moonshine.launcher.R;

/**
 * An activity with a navigation drawer on each side, built from the configuration that the subclass
 * hands in. A click on an enabled row is passed on to onNavItemSelected with the row's id.
 */
public abstract class AbstractNavDrawerActivity extends FragmentActivity {

	private final String TAG = "AbstractNavDrawerActivity";

	protected DrawerLayout mDrawerLayout;
	protected ListView mDrawerListLeft;
	protected ListView mDrawerListRight;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Called once at the start of onCreate. Every view id and adapter used below comes from its
	 * result.
	 */
	protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

	/**
	 * Gets the id of the tapped row, before the title changes and the drawer closes.
	 */
	protected abstract void onNavItemSelected(int id);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		NavDrawerActivityConfiguration navConf = getNavDrawerConfiguration();
		// The layout has to be set before the findViewById calls below can find the drawer views.
		setContentView(navConf.getMainLayout());

		mDrawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
		// A shadow is set for both the start and the end edge because there is a drawer on each
		// side.
		mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);
		mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.END);

		mDrawerListLeft = (ListView) findViewById(navConf.getLeftDrawerId());
		mDrawerListLeft.setAdapter(navConf.getBaseAdapter());
		mDrawerListLeft.setOnItemClickListener(new DrawerItemClickListener());

		mDrawerListRight = (ListView) findViewById(navConf.getRightDrawerId());
		mDrawerListRight.setAdapter(navConf.getBaseAdapterRight());
		mDrawerListRight.setOnItemClickListener(new DrawerItemClickListener());

		// The toggle is also the drawer listener, so its icon follows the drawer as it slides. The
		// two string resources describe opening and closing for accessibility.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc());
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// This requires a theme with an action bar, because getActionBar returns null without one.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after restore makes the icon match a drawer that was left open before
		// recreation.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Taps on the home button go to the toggle first, which opens or closes the drawer and
		// consumes the event.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Both adapters must hold NavDrawerItem objects, or this cast throws.
			NavDrawerItem item = (NavDrawerItem) parent.getItemAtPosition(position);
			// Disabled rows do nothing, and the drawer stays open.
			if (item.isEnabled()) {
				onNavItemSelected(item.getId());
				if (item.updateActionBarTitle()) {
					setTitle(item.getLabel());
				}
				// The tapped list itself is closed, so each list must be a drawer child of the
				// DrawerLayout.
				mDrawerLayout.closeDrawer(parent);
			}
		}
	}
}
