/*
 * Records from the microphone to a 3GPP/AMR-NB file under external storage and returns the live
 * MediaRecorder, which the caller must later pass to stopRecording. Setup follows MediaRecorder's
 * required order: source, format, output file, encoder, prepare, start.
 */
package com.gi.libraryutility.util.sound;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Record {
	
	
	public static MediaRecorder startRecording(Context context, String nameFile) throws IOException {
    	MediaRecorder mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // nameFile is appended with no separator, so it needs a leading slash, for example
        // "/rec/a.3gp" giving the storage root plus "/rec/a.3gp".
        String pathFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+nameFile;
        Record.createPathFile(pathFileName);
        mRecorder.setOutputFile(pathFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        
        try {
            mRecorder.prepare();
        } catch (IOException e) {
        	Log.e(Record.class.getSimpleName(), "prepare() failed");
        	// Released before rethrowing so the native recorder is not leaked.
        	mRecorder.release();
        	throw e;
        }
        
        try{
        	mRecorder.start();
        }catch (RuntimeException e) {
			e.printStackTrace();
			mRecorder.release();
			throw e;
		}
        
        return mRecorder;
    }

	public static void stopRecording (MediaRecorder mRecorder) {	
		try{
			// stop throws a RuntimeException when no valid data was recorded; finally still
			// releases the recorder.
			mRecorder.stop();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			mRecorder.release();
		}
	}
	
	//################### METODOS PRIVADOS ###################
	private static void createPathFile(String pathFileName){	
		Log.d("Prueba","PATH FILE: "+pathFileName);
    	String path = (new File(pathFileName)).getParent();
        File file = new File(path);
        if(file.exists() || file.mkdirs()){
        	Log.d("Prueba","CREADO EL DIRECTORIO: "+pathFileName);
        }else{
        	Log.d("Prueba","NO SE PUEDE CREAR EL DIRECTORIO: "+pathFileName);
        }
	}
}
