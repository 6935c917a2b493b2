/*
 * Replaces every occurrence of target in text with replacement, treating both as plain text rather
 * than regex syntax.
 */
package com.gm.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static String replaceLiteral(String text, String target, String replacement)
    {
        Pattern p = Pattern.compile(target, Pattern.LITERAL);
        Matcher m = p.matcher(text);
        return m.replaceAll(Matcher.quoteReplacement(replacement));
    }

}
