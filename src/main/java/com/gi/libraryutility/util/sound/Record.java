package com.gi.libraryutility.util.sound;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Record {
	
	
	public static MediaRecorder startRecording(Context context, String nameFile) {
    	MediaRecorder mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        String pathFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+nameFile;
        Record.createPathFile(pathFileName);
        mRecorder.setOutputFile(pathFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        
        try {
            mRecorder.prepare();
        } catch (IOException e) {
        	Log.e(Record.class.getSimpleName(), "prepare() failed");
        }
        
        try{
        	mRecorder.start();
        }catch (Exception e) {
			e.printStackTrace();
		}
        
        return mRecorder;
    }

	public static void stopRecording (MediaRecorder mRecorder) {	
		try{
			mRecorder.stop();
			mRecorder.release();
		}catch (Exception e) {
			e.printStackTrace();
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
