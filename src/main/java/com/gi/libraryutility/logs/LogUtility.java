/*
 * Wraps android.util.Log so that output at each level is gated by a compile-time constant flag;
 * with all five flags false, as shown, every call does nothing. Each level offers three forms: a
 * plain message, a message plus a suffix that is concatenated before logging, and a message with a
 * Throwable.
 */
package com.gi.libraryutility.logs;

import android.util.Log;

/**
* <p>  Clase Wrapper para los log.</p>
 */
public class LogUtility {

	/**
	 * Mandar información a debug
	 */
	public final static boolean SHOW_DEBUG = false;
	/**
	 * Mandar información a verbose
	 */
	public final static boolean SHOW_VERBOSE = false;
	/**
	 * Mandar información a info
	 */
	public final static boolean SHOW_INFO = false;
	/**
	 * Mandar información a warn
	 */
	public final static boolean SHOW_WARN = false;
	/**
	 * Mandar información a error
	 */
	public final static boolean SHOW_ERROR = false;

	public static void d(String tag, String texto) {
		// The flag is checked inside the method, so the caller still builds its argument strings
		// even while logging is off; expensive messages cost time regardless.
		if (SHOW_DEBUG) {
			Log.d(tag, texto);
		}
	}

	public static void d(String tag, String texto, String sufix) {
		if (SHOW_DEBUG) {
			// The suffix is joined inside the check, so the concatenation is skipped while debug
			// is off; a null sufix becomes the text "null".
			Log.d(tag, texto + sufix);
		}
	}
	
	public static void d(String tag, String texto, Throwable e) {
		if (SHOW_DEBUG) {
			Log.d(tag, texto, e);
		}
	}
	
	public static void i(String tag, String texto) {
		if (SHOW_INFO) {
			Log.i(tag, texto);
		}
	}

	/**
	 * Info-level variant that also logs the throwable's stack trace; it is the only overload named
	 * with a capital letter.
	 */
	public static void I(String tag, String texto, Throwable e) {
		if (SHOW_INFO) {
			Log.i(tag, texto, e);
		}
	}

	public static void i(String tag, String texto, String sufix) {
		if (SHOW_INFO) {
			Log.i(tag, texto + sufix);
		}
	}

	public static void v(String tag, String texto) {
		if (SHOW_VERBOSE) {
			Log.v(tag, texto);
		}
	}

	public static void v(String tag, String texto, String sufix) {
		if (SHOW_VERBOSE) {
			Log.v(tag, texto + sufix);
		}
	}

	
	public static void v(String tag, String texto, Throwable e) {
		if (SHOW_VERBOSE) {
			Log.v(tag, texto, e);
		}
	}
	
	public static void e(String tag, String texto) {
		if (SHOW_ERROR) {
			Log.e(tag, texto);
		}
	}

	public static void e(String tag, String texto, String sufix) {
		if (SHOW_ERROR) {
			Log.e(tag, texto + sufix);
		}
	}

	public static void e(String tag, String texto, Throwable e) {
		if (SHOW_ERROR) {
			Log.e(tag, texto, e);
		}
	}
	
	public static void w(String tag, String texto) {
		if (SHOW_WARN) {
			Log.w(tag, texto);
		}
	}

	public static void w(String tag, String texto, String sufix) {
		if (SHOW_WARN) {
			Log.w(tag, texto + sufix);
		}
	}

	public static void w(String tag, String texto, Throwable e) {
		if (SHOW_WARN) {
			Log.w(tag, texto, e);
		}
	}

}
