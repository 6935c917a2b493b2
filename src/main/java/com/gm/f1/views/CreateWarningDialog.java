/*
 * Builds a modal two-button warning dialog from the fixed warning_dialog layout, filling its title
 * and button labels from resource ids and wiring each button to the click listener the caller
 * passes in. Each button also gets one OnTouchListenerChangeViewColor, built from that button's
 * on/off resource pair and registered for both touch and focus events. The constructor makes the
 * dialog non-cancelable, stores it and registers it as the current dialog in
 * InterfazGraficaAHeredar. It does not display anything, so callers must call show() afterwards.
 */
package com.gm.f1.views;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.f1.listeners.OnTouchListenerChangeViewColor;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1data.R;

/**Dialog para crearlo se ha de pasar un método onClick para cada botón
 */
public class CreateWarningDialog {
	
    /**
     * Dialog read by show(); the constructor builds it in a local of the same name and copies it
     * here only as its last-but-one step.
     */
    AlertDialog warningDialog;
	/**
	 * Every int argument is a resource id: the first three are strings for the title and the two
	 * labels, and the last four are on/off pairs for the left and right buttons.
	 */
	public CreateWarningDialog(InterfazGraficaAHeredar activity,
			                View.OnClickListener onClickListenerLeftButton, 
			                View.OnClickListener onClickListenerRightButton,
			                int upTitleString,
			                int leftButtonString,
			                int rightButtonString,
			                int resourceOnLeft,
			                int resourceOffLeft,
			                int resourceOnRight,
			                int resourceOffRight
			                ){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog is created before it has content; the inflated layout is attached with
        // setView below, which has to happen before show() is called.
        final AlertDialog warningDialog = builder.create();
		//por defecto siempre es el warning_dialog
        LinearLayout warningLinearLayout = (LinearLayout) InterfazGraficaAHeredar.inflateView(R.layout.warning_dialog, null);
        warningDialog.setView(warningLinearLayout);
		/*--------------------------------Button TextVew-----------------------------*/
        TextView title = (TextView) warningLinearLayout.findViewById(R.id.TextViewTittle);
        // The ids must exist in warning_dialog; otherwise findViewById returns null and the first
        // call on these buttons throws NullPointerException.
        Button buttonLeft = (Button) warningLinearLayout.findViewById(R.id.ButtonLeftButton);
        Button buttonRight = (Button)warningLinearLayout.findViewById(R.id.ButtonRightButton);
		/*----------------------------------------------------------------------*/
		
		//set onClick
        buttonLeft.setOnClickListener(onClickListenerLeftButton);
        buttonRight.setOnClickListener(onClickListenerRightButton);
		
        //set text
        title.setText(upTitleString);
        // These setText calls take the int as a string resource id, not as a number to print.
        buttonLeft.setText(leftButtonString);
        buttonRight.setText(rightButtonString);
        
        /*--------------------------------PersonalDrawable-----------------------------*/
	    OnTouchListenerChangeViewColor onTouchListenerChangeViewColorLeft = 
	    	new OnTouchListenerChangeViewColor(buttonLeft, resourceOnLeft, resourceOffLeft);
	    
	    OnTouchListenerChangeViewColor onTouchListenerChangeViewColorRight = 
	    	new OnTouchListenerChangeViewColor(buttonRight,
	    	        resourceOnRight, resourceOffRight);
	    // The same listener object is registered for both touch and focus changes, so pressing and
	    // focusing the button both use the same on/off pair.
	    buttonLeft.setOnTouchListener(onTouchListenerChangeViewColorLeft);
	    buttonLeft.setOnFocusChangeListener(onTouchListenerChangeViewColorLeft);
	    
	    buttonRight.setOnTouchListener(onTouchListenerChangeViewColorRight);
	    buttonRight.setOnFocusChangeListener(onTouchListenerChangeViewColorRight);
	    /*------------------------------------------------------------------------------*/
        
	    warningDialog.setCancelable(false);
	    // Without this copy the field would stay null and show() would throw.
	    this.warningDialog = warningDialog;
	    //se registra como dialogo actual para poder cerrarlo desde la activity
	    InterfazGraficaAHeredar.setCurrentDialog(warningDialog);
	}
	
	/**
	 * Displays the dialog built by the constructor; calling it again on the same instance reuses
	 * that dialog.
	 */
	public void show(){
		warningDialog.show();
	}

}
