/*
 * Feeds a grid from a list of drawable resource ids, one image per position. The list is held by
 * reference rather than copied.
 */
package braroza.project.hera.moonshine.launcher.fragment.icons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid cells that show icons of the pack by drawable id.
 */
public class IconAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Integer> mIcons;

	public IconAdapter(Context context, ArrayList<Integer> icons) {
		mContext = context;
		mIcons = icons;
	}

	@Override
	public int getCount() {
		return mIcons.size();
	}

	@Override
	public Integer getItem(int position) {
		return mIcons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The drawable id doubles as the row id, so equal ids in the list give equal row ids.
		return mIcons.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) convertView;
		if (view == null) {
			// New cells are 64 dp tall, turned into pixels by density (at density 2.0 that is 128
			// px). Width fills the column, and FIT_CENTER keeps the icon's shape inside that box.
			// Recycled cells keep their size and only get a new image.
			int size = Math.round(64 * mContext.getResources().getDisplayMetrics().density);
			view = new ImageView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		view.setImageResource(mIcons.get(position));
		return view;
	}
}
