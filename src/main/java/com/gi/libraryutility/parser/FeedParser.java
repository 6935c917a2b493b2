/*
 * Contract for parsers that produce a result object and may throw any exception while parsing.
 */
package com.gi.libraryutility.parser;

public interface FeedParser {
	Object parse() throws Exception;
}
