/*
 * A feed parser contract: parse returns an Object result or throws.
 */
package com.gm.f1.parser;

public interface FeedParser {
	Object parse() throws Exception;
}
