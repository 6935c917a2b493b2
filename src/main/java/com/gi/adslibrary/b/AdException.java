package com.gi.adslibrary.b;

/**
 * Carries no message or cause, so only the throw site tells what failed.
 */
public class AdException extends Exception {
	// error al configurar o cargar un anuncio
}
