/*
 * Builds the forum UI inside a given container and shows its comments in a ListView. The
 * constructor inflates the forum layout and wires the comment button. processForum creates the
 * ListView and adapter on its first call and afterwards only replaces the adapter's contents. The
 * button opens a full-screen dialog prefilled with the saved user name. Posting a non-empty name
 * and comment saves the name and sends "name: comment" through SessionHelper. On success it puts
 * the comment at the top of the list, shows a thank-you alert and disables the button for 20
 * seconds. processForum sets the shared listComments field, and a post adds to it, so processForum
 * must run before any post.
 */
package com.gm.f1.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gm.androidlibraries.utility.PreferencesGeneric;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.wrapper.ViewWrapperComment;
import com.gm.f1data.R;

import java.util.ArrayList;
import java.util.List;

public class CreateForum {
String tag = "CreateForum";
LinearLayout linearLayoutComment;
List<String> listComments;
ArrayAdapterComments arrayAdapterComments;
ListView listView;
Activity actualActivity;

	public CreateForum(LinearLayout linearLayoutContent, Activity actualActivity) {
		this.actualActivity = actualActivity;
		LinearLayout linearLayoutContentWithForum =
			(LinearLayout) InterfazGraficaAHeredar.inflateView(R.layout.forum, linearLayoutContent);
			
		Button buttonCommentInForum =
			(Button) linearLayoutContentWithForum.findViewById(R.id.ButtonCommentInForum);
		linearLayoutComment = 
			(LinearLayout) linearLayoutContentWithForum.findViewById(R.id.LinearLayoutComment);
		
		buttonCommentInForum.setOnClickListener(new OnClickListnerButtonCommentInForum());
	}

	/**
	 * The first call gives the adapter a copy. ArrayAdapter keeps the list it is given, and
	 * setListComments clears the adapter before reading its argument, so sharing one list would
	 * empty both.
	 */
	public void processForum(List<String> listComments){
		this.listComments = listComments;
		// The ListView and adapter are built only once per CreateForum; later calls just refresh
		// the rows.
		if(listView == null){
			List<String> listCommentTemp = new ArrayList<String>();
			listCommentTemp.addAll(listComments);
			listView = new ListView(InterfazGraficaAHeredar.getCurrentInstance());
			listView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			Context context = InterfazGraficaAHeredar.getCurrentInstance();
			arrayAdapterComments = new ArrayAdapterComments(context, R.layout.row_comment_forum,
				 listCommentTemp);
			this.listView.setAdapter(arrayAdapterComments);
			// Removes any existing children of the comment area so that only the list is shown.
			linearLayoutComment.removeAllViews();
			linearLayoutComment.addView(this.listView);
		}else
			arrayAdapterComments.setListComments(listComments);
	}
	
	public class ArrayAdapterComments extends ArrayAdapter<String>{
		
		/**
		 * Clears and then adds each comment. The argument must not be the adapter's own backing
		 * list, or clear() empties it before the loop reads it.
		 */
		public void setListComments(List<String> listComment){
			clear();
			for (String comment : listComment)
				add(comment);
		}

		public ArrayAdapterComments(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Reuses recycled rows. A row is inflated only when convertView is null, and its
		 * ViewWrapperComment is cached in the view tag to avoid repeated lookups.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			ViewWrapperComment wrapper = null;
			if(row == null) {
				LayoutInflater inflater = actualActivity.getLayoutInflater(); 
				row = inflater.inflate(R.layout.row_comment_forum, parent, false);
				wrapper = new ViewWrapperComment(row);
				row.setTag(wrapper);
			}
			else {
				wrapper = (ViewWrapperComment) row.getTag();
			}
			String comment = getItem(position);
			putDataComment(wrapper, comment);
			return row;
		}
		
		private void putDataComment(ViewWrapperComment wrapper, String comment){
			wrapper.getTextViewCommentForum().setText(comment);
		}
	}
	
	public class OnClickListnerButtonCommentInForum implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The dialog covers the screen with a translucent theme, and its user field is
			// prefilled from the stored user preferences.
			final Dialog dialogForum =
				new Dialog(v.getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			View viewForumComment =
				InterfazGraficaAHeredar.inflateView(R.layout.forum_comment, null);
			dialogForum.setContentView(viewForumComment);
			dialogForum.show();
			String nameUser =
				PreferencesGeneric.getPreferenceString(v.getContext(), "user", "name");
			EditText editTextUser =
				(EditText) viewForumComment.findViewById(R.id.EditTextUser);
			
			editTextUser.setText(nameUser);
			
			Button buttonDone =
				(Button) viewForumComment.findViewById(R.id.ButtonPostComment);
			buttonDone.setOnClickListener(new OnClickListenerButtonPostComment(dialogForum, viewForumComment));
			
		}
		
	}
	
	private class OnClickListenerButtonPostComment implements View.OnClickListener{
		private Dialog dialogForum;
		private View viewParent;
		public OnClickListenerButtonPostComment(Dialog dialogForum, View viewParent){
			this.dialogForum = dialogForum;
			this.viewParent = viewParent;
		}
		public void onClick(View v) {
			EditText editTextUser = 
				(EditText) viewParent.findViewById(R.id.EditTextUser);
			EditText editTextComment =
				(EditText) viewParent.findViewById(R.id.EditTextComment);
			
			String textUser =
				editTextUser.getText().toString();
			String textComment =
				editTextComment.getText().toString();
			// Both fields must be non-empty; whitespace-only text still passes this check.
			if(!textUser.equalsIgnoreCase("") && !textComment.equalsIgnoreCase("")){
				PreferencesGeneric.setPreferenceString(v.getContext(),
						"user", "name", textUser);
				textComment = textUser + ": " + textComment;
				boolean isCommentPost = SessionHelper.postComment(textComment);
				if(isCommentPost){
					// Needs listComments set by processForum. Inserting at index 0 shows the
					// newest comment first, and the adapter is then rebuilt from the updated list.
					listComments.add(0, textComment);
					arrayAdapterComments.setListComments(listComments);
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setTitle(R.string.forum_title_dialog_thank);
					builder.setMessage(R.string.forum_text_dialog_thank);
					builder.setPositiveButton(R.string.forum_ok_dialog_thank, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							dialogForum.dismiss();
						}
					});
					builder.show();
					// Starts the 20 second cooldown on the comment button.
					new ThreadDisableButtomComment().start();
				}
			}
			// The dialog is dismissed whatever the outcome; the alert's OK button dismisses it
			// again.
			dialogForum.dismiss();
		};
	}
	
	/**
	 * Disables and later re-enables the comment button. It waits on a background thread and posts
	 * each UI change to the main handler.
	 */
	private class ThreadDisableButtomComment extends Thread{

		@Override
		public void run() {
			super.run();
			// The activity is captured once, so both runnables act on the same activity even if
			// another instance becomes current during the wait.
			Activity activityActual =
				InterfazGraficaAHeredar.getCurrentInstance();
			Button button =
				(Button) activityActual.findViewById(R.id.ButtonCommentInForum);
			InterfazGraficaAHeredar.postToMainHandler(new RunnableButtonComment(false, activityActual));
			// 20000 ms is the 20 second period during which the button stays disabled.
			InterfazGraficaAHeredar.sleepFor(20000);
			InterfazGraficaAHeredar.postToMainHandler(new RunnableButtonComment(true, activityActual));
		}
		
		private class RunnableButtonComment implements Runnable{
			private boolean buttonEnabled;
			private Activity activity;
			public RunnableButtonComment(boolean buttonEnabled, Activity activity){
				this.buttonEnabled = buttonEnabled;
				this.activity = activity;
			}
			/**
			 * Disabled means grey text, the "off" drawable and no clicks; enabled restores white
			 * text, the "on" drawable and clickability.
			 */
			public void run() {
				Button buttonCommentInForum =
					(Button) activity.findViewById(R.id.ButtonCommentInForum);
				if(!buttonEnabled){
					buttonCommentInForum.setTextColor(activity.getResources().getColor(R.color.color_gris_claro));
					buttonCommentInForum.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_comment_off));
					buttonCommentInForum.setClickable(false);
				}else{
					buttonCommentInForum.setTextColor(activity.getResources().getColor(R.color.color_white));
					buttonCommentInForum.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_comment_on));
					buttonCommentInForum.setClickable(true);
				}
			}
			
		}
	}
}
