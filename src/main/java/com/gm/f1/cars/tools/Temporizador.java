/*
 * Interval timer where comprueba returns true once each diferencia milliseconds, moving the
 * deadline forward and counting each firing in contador.
 */
package com.gm.f1.cars.tools;

public class Temporizador {
	public int contador = 0;
	public long nuevo = 0;
	public long anterior = 0;
	public long diferencia = 1000L;
	public long actual = 0L;

	public Temporizador(long diferencia) {
		this.diferencia = diferencia;
		// This first call fires at once, because nuevo starts at 0, so contador starts at 1.
		comprueba();
	}

	/**
	 * The next deadline is counted from the current time, not from the old deadline, so late
	 * checks push later firings back.
	 */
	public boolean comprueba() {
		boolean ret = false;

		actual = System.currentTimeMillis();
		if (actual > nuevo) {
			anterior = nuevo;
			nuevo = actual + diferencia;
			contador++;
			ret = true;
		}

		return ret;
	}

	/**
	 * Turns negative once the deadline has passed.
	 */
	public long falta() {
		return (nuevo - System.currentTimeMillis());
	}

	public void setDiferencia(long dif) {
		diferencia = dif;
	}

	public long getDiferencia() {
		return diferencia;
	}

	public long getActual() {
		actual = System.currentTimeMillis();
		return actual;
	}

	public int getContador() {
		return contador;
	}
	
	public void setContador(int cont) {
		this.contador = cont;
	}
}
