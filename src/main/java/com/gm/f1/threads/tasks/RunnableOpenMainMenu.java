/*
 * When run, the given screen opens MenuMain through its own createIntent, passing itself as the
 * source.
 */
package com.gm.f1.threads.tasks;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.MenuMain;

public class RunnableOpenMainMenu implements Runnable
{
	InterfazGraficaAHeredar screen;

	public RunnableOpenMainMenu(InterfazGraficaAHeredar screen)
	{
		this.screen=screen;
	}

	@Override
	public void run()
	{
		screen.createIntent(screen,MenuMain.class);
	}

}
