/*
 * Runnable that removes every child view from the given LinearLayout when it runs.
 */
package com.gm.f1.concurrence.runnable;

import android.widget.LinearLayout;

public class RunnableEraseLinearLayoutRowOfList implements Runnable{

	
	LinearLayout linearLayoutRowOfList;
	public RunnableEraseLinearLayoutRowOfList(
			LinearLayout linearLayoutRowOfList) {
		super();
		this.linearLayoutRowOfList = linearLayoutRowOfList;
	}



	@Override
	public void run() {
		linearLayoutRowOfList.removeAllViews();
		
	}
	
	
	

}
