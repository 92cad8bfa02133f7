/*
 * Draws every drawer row into one TextView layout, reusing the view the list passes back when
 * there is one. The item decides the row's look: a header (type 0) shows a fixed title string in a
 * large text style, and any other row shows its label with its icon on the left. Row type and
 * enabled state also come from the item.
 */
package braroza.project.hera.moonshine.launcher.fragment.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.R;

/**
 * Rows of the left drawer: the header shows the theme's title, an item its label and icon.
 */
public class NavDrawerAdapter extends ArrayAdapter<NavDrawerItem> {

	private int itemLayout;

	public NavDrawerAdapter(Context context, int itemLayout, NavDrawerItem[] objects) {
		super(context, itemLayout, objects);
		this.itemLayout = itemLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavDrawerItem item = getItem(position);
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
		}
		if (item.getType() == NavMenuHeader.ITEM_TYPE) {
			view.setText(R.string.theme_title);
			view.setTextAppearance(getContext(), android.R.style.TextAppearance_Large);
		} else {
			view.setText(item.getLabel());
			view.setCompoundDrawablesWithIntrinsicBounds(((NavMenuItem) item).getIcon(), 0, 0, 0);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, matching header type 0 and menu item type 1 from getItemViewType; the list
		// needs every type to lie between 0 and this count minus one.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}
}
