/*
 * Keeps a menu index and the screen that created it, and on click asks that screen to navigate to
 * the index.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.gm.f1.main.InterfazGraficaAHeredar;

public class MenuClickListener implements OnClickListener{

	InterfazGraficaAHeredar menu;
	int menuIndex;
	
	public MenuClickListener(int menuIndex, InterfazGraficaAHeredar currentInstance) {
		this.menuIndex = menuIndex;
		this.menu = currentInstance;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the stored screen, not the clicked view's context.
		menu.navigateToMenu(menuIndex );
	}
}
