/*
 * Shows a single modal, non-cancelable dialog whose only content is a ProgressBar, and dismisses
 * it, through static methods that share the alertDialog field. show first dismisses any dialog
 * still held, then builds the new one on the calling thread and, if that throws, posts the same
 * runnable to ActivityUtility.mainHandler to retry there; dismiss likewise tries directly, then
 * posts a retry.
 */
package com.gi.libraryutility.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gi.libraryutility.main.ActivityUtility;

public class AlertProgressBar {
    
    /**
     * Last dialog created; each show overwrites it, so dismiss reaches only the most recent one.
     */
    static AlertDialog alertDialog;
    public static void show(Context context){
        if(alertDialog != null){
            
            try {
                dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        RunnableAlertProgressBar runnableAlertProgressBar = new RunnableAlertProgressBar(context);
        runnableAlertProgressBar.run();
        // isShowCorrect stays false only when run threw; the enclosing class may read this private
        // field under Java's nesting rules.
        if(!runnableAlertProgressBar.isShowCorrect){
            ActivityUtility.mainHandler.post(runnableAlertProgressBar);
        }
    }

    public static void dismiss(){
        try {
            alertDialog.dismiss();
        }catch (Exception e){
            ActivityUtility.mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        alertDialog.dismiss();
                    }catch (Exception huerror){
                    }
                }
            });

        }


    }


    public static class RunnableAlertProgressBar implements Runnable{
        private Context context;
        private boolean isShowCorrect = false;
        public RunnableAlertProgressBar(Context context) {
            this.context = context;
        }

        public void run() {
            try {
                alertDialog = new AlertDialog.Builder(context).show();
                alertDialog.setCancelable(false);
                ProgressBar bar = new ProgressBar(context);
                bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                alertDialog.setContentView(bar);
                this.isShowCorrect = true;
            }catch (Exception e){
                e.printStackTrace();
                this.isShowCorrect = false;
            }

        }
    }

}
