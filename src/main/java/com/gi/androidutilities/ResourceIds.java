package com.gi.androidutilities;

/**
 * En android todos los recursos tienen un id, que a la hora de compilado se traducen a un entero positivo.
 * En algunos casos para compilar librerias en vez de aplicaciones hay que usar otro id (interno).
 * Como esa referencia es interna no se puede usar mediante rclass pero si mediante rclass se obtiene su
 * valor (entero) se puede usar asi
 */
public final class ResourceIds
{
	/**
	 * Literal values instead of R fields, so they do not follow regenerated resource ids and must
	 * be kept in step by hand.
	 */
	public static final class Animations
	{
		public static final int animIn = 2130968577;
		public static final int animOut = 2130968578;
	}
}
