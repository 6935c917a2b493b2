package com.gm.f1.wrapper;

import android.view.View;
import android.widget.TextView;

import com.gm.f1data.R;

//Guarda en cache el TextView del comentario de una fila para no repetir el findViewById
public class ViewWrapperComment {
	TextView textViewCommentForum = null;
	//View de la fila de la que se extrae el TextView
	View base;
	
	public ViewWrapperComment(View base) {
		this.base = base;
	}
	
	/**
	 * If the row has no view with this id, findViewById returns null, so the lookup is repeated on
	 * every call.
	 */
	public TextView getTextViewCommentForum(){
		//la primera vez se busca el TextView y se guarda; las siguientes se devuelve el guardado
		if(textViewCommentForum == null){
			textViewCommentForum = 
			    (TextView)base.findViewById(R.id.TextViewCommentForum);
		}
		return (textViewCommentForum);
	}

}
