/*
 * Holder for an h, a String and a List, with no behavior.
 */
package com.flurry.android;

import java.util.List;

final class af {
	h a;
	String b;
	List c;
}
