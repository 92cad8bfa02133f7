// Stand-in for cardslib's CardExpand (see BaseCard).
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardExpand extends BaseCard {
	public CardExpand(Context context, int innerLayout) {
		super(context, innerLayout);
	}
}
