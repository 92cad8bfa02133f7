// Stand-in for the Play licensing library's plain policy.
package com.google.android.vending.licensing;

public class StrictPolicy implements Policy {
}
