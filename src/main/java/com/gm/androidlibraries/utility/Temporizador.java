/*
 * An interval timer that is polled through comprueba. Each call past the deadline in nuevo moves
 * the deadline to now plus diferencia, counts a tick and returns true. The constructor calls
 * comprueba once, so contador starts at 1.
 */
package com.gm.androidlibraries.utility;

/*************************************************************************************************************
 *******************************************    Clase Temporizador    ****************************************
 *************************************************************************************************************/
public class Temporizador
{
	public int contador = 0;
	public long nuevo = 0;
	public long anterior = 0;
	public long diferencia = 1000;
	public long actual = 0;

	public Temporizador(long dif)
	{
		diferencia= dif;
		comprueba();
	}

	public boolean comprueba()
	{
		actual = System.currentTimeMillis();
		// With diferencia 1000, a call at t=5000 sets nuevo to 6000, and calls up to 6000 return
		// false. A long gap still counts as one tick.
		if (actual> nuevo)
		{
			anterior = nuevo;
			nuevo = actual + diferencia;
			contador ++;
			return true;
		}
		else	
			return false;
	}
	
	public long falta ()
	{
		// Negative once the deadline has passed but comprueba has not yet run.
		return (nuevo - System.currentTimeMillis());
	}
	
	public void setDiferencia(long dif)
	{
		// Takes effect only when the next tick sets nuevo.
		diferencia= dif;
	}
	public long getDiferencia()
	{
		return diferencia;
	}
	public long getActual()
	{
		actual = System.currentTimeMillis();
		return actual;
	}
	public int getContador()
	{
		return contador;
	}
	public void setContador(int cont)
	{
		contador = cont;
	}

}
