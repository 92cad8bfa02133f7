// Stand-in for the Play licensing library's policy: only the answers a check can give.
package com.google.android.vending.licensing;

public interface Policy {
	int LICENSED = 0;
	int NOT_LICENSED = 1;
	int RETRY = 2;
}
