package com.gi.libraryutility.time;

/**
 * Fires at most once per diferencia milliseconds. comprueba() returns true only when the clock has
 * passed the deadline in nuevo, and then moves the deadline forward.
 */
public class Temporizador {
	public int contador =0;		// Contador de veces que se ha pasado.
	public long nuevo   =0;		// Nuevo tiempo donde se tiene que comprobar
	public long anterior=0;		// Tiempo en la ultima vez que se pasó
	public long diferencia=1000;	// Diferencia de tiempo entre pasadas a hacer
	public long actual=0;			// Tiempo actual

	public Temporizador(long diferencia)
	{
		this.diferencia=diferencia;
		// nuevo starts at 0, so this first call always succeeds and contador is 1 after
		// construction.
		comprueba();
	}

	public boolean comprueba()
	{
		boolean ret=false;

		actual=System.currentTimeMillis();

		if (actual>nuevo)
		{
			anterior=nuevo;
			// The next deadline counts from the time of this pass, not from the old deadline.
			// Example: diferencia 1000 and a pass at 5000 give nuevo 6000. The test is strict, so
			// 6000 itself does not fire.
			nuevo=actual+diferencia;
			contador++;
			ret=true;
		}
		return(ret);
	}

	public long falta()
	{
		// Negative once the deadline has passed.
		return (nuevo-System.currentTimeMillis());
	}

	public void setDiferencia(long diferencia)
	{
		this.diferencia = diferencia;
	}
	
	public long getDiferencia() {
		return (diferencia);
	}
	
	public long getActual() {
		actual=System.currentTimeMillis();
		return(actual);
	}

	public int getContador() {
		return (contador);
	}

	public void setContador(int contador) {
		this.contador = contador;
	}
}
