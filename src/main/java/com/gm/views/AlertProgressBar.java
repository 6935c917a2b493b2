package com.gm.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Class que acceso al progressbar
 * alertDialog es el AlertDialog para que aparezca el progressBar al mostrarlo
 */

public class AlertProgressBar {

    /**
     * Only one dialog is tracked at a time; each show replaces the previous one.
     */
    static AlertDialog alertDialog;

    /**
     * Este método muestra la ventana del progressBar
     * @param context el contexto donde se este utilizando la clase
     * @return Devuelve el progressbar, o null si no se pudo mostrar
     */
    public static ProgressBar show (Context context)
    {
        // The earlier dialog is closed first so it does not stay open untracked.
        if (alertDialog != null) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ProgressBar progressBar = null;
        try {
            alertDialog = new AlertDialog.Builder(context).show();
            progressBar = new ProgressBar(context);
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            alertDialog.setContentView(progressBar);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure this returns null, so callers must check, as the two-argument show
            // does.
            progressBar = null;
        }

        return progressBar;
    }

    /**
     * Este metodo muestra la ventana con el progressBar
     * @param context el contexto donde se este utilizando la clase
     * @param background es el int para poner el color de fondo que se requiere para el progressBar
     */
    public static void show(Context context, int background) {
        ProgressBar progressbar = show(context);
        if(progressbar != null) {
            progressbar.setBackgroundColor(background);
        }
    }

    /**
     * Metodo que esconde el progressBar
     */
    public static void dismiss()
    {
        try
        {
            // Before any show, alertDialog is null and the exception is swallowed, so this does
            // nothing.
            alertDialog.dismiss();
        }
        catch(Exception e){}
    }
}
