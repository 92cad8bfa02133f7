// Stand-in for the cardslib card parts, which cannot be had here: a part inflates its inner layout
// and lets the subclass fill it.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCard {
	private final Context mContext;
	private final int mInnerLayout;

	protected BaseCard(Context context, int innerLayout) {
		mContext = context;
		mInnerLayout = innerLayout;
	}

	public Context getContext() {
		return mContext;
	}

	public void setupInnerViewElements(ViewGroup parent, View view) {
	}

	public View getInnerView(ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(mInnerLayout, parent, false);
		setupInnerViewElements(parent, view);
		return view;
	}
}
