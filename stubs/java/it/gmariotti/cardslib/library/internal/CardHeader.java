// Stand-in for cardslib's CardHeader (see BaseCard).
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardHeader extends BaseCard {
	public CardHeader(Context context, int innerLayout) {
		super(context, innerLayout);
	}
}
