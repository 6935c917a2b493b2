/*
 * Records microphone audio as AMR narrowband in a 3GPP file, placed on external storage or in the
 * app's internal files directory according to typeStorage. Constructors resolve the final path
 * once via getCorrectPath; start builds a new MediaRecorder writing there, and stop releases it
 * and can delete the file by the same storage type.
 */
package com.gm.androidlibraries;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

	public static final int TYPE_STORAGE_SDCARD            = 1;
	public static final int TYPE_STORAGE_DISPOSITIVE       = 2;	

	private Context         context;
	private MediaRecorder   recorder;
	private String          pathRecord;
	private boolean         isRecording     = false;

	private int typeStorage;


	public AudioRecorder(Context context, String path) throws IOException {
		this.context = context;
		this.typeStorage = AudioRecorder.TYPE_STORAGE_DISPOSITIVE;
		// typeStorage must be set before this call, since getCorrectPath branches on it.
		this.pathRecord = getCorrectPath(path);

	}	

	public AudioRecorder(Context context, String path, int typeStorage) throws IOException {
		this.context = context;
		this.typeStorage = typeStorage;
		this.pathRecord = getCorrectPath(path);

	}	

	public MediaRecorder getRecorder() {
		return recorder;
	}

	public void setRecorder(MediaRecorder recorder) {
		this.recorder = recorder;
	}

	public String getPathRecord() {
		return pathRecord;
	}

	public void setPathRecord(String pathRecord) {
		this.pathRecord = pathRecord;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public void setRecording(boolean isRecording) {
		this.isRecording = isRecording;
	}

	public void start() throws java.io.IOException {
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: source, format, encoder, output file, then prepare
		// before start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(pathRecord);
		recorder.prepare();
		recorder.start();
		isRecording = true;
	}

	public void stop() throws Throwable{
		stop(false);
	}

	/**
	 * Requires an earlier start, because recorder is only created there.
	 */
	public void stop(boolean deleteFileCreated) throws Throwable {
		recorder.stop();
		recorder.release();
		isRecording = false;
		if(deleteFileCreated){
			switch (typeStorage) {
			case TYPE_STORAGE_SDCARD:
				File fichero = new File(pathRecord);
				fichero.delete();
				break;	
			case TYPE_STORAGE_DISPOSITIVE:

				// Internal files are deleted by bare name; this FileAndroid constructor first
				// opens the file for reading and throws FileNotFoundException if it is missing.
				FileAndroid fileAndroid = new FileAndroid(context, pathRecord.substring(pathRecord.lastIndexOf("/") + 1));
				fileAndroid.deleteFile();
				break;	
			}

		}
	}

	/**
	 * Returns null for a null path or for a typeStorage other than the two constants.
	 */
	private String getCorrectPath(final String path) throws IOException{		
		String correctPath = null;
		if (path != null) {
			switch (typeStorage) {
			case TYPE_STORAGE_SDCARD:

				String n = path;

				// For example "rec/a.3gp" becomes "/rec/a.3gp" under the external storage root,
				// and its parent folder is created if absent.
				if (!n.startsWith("/")) {
					n = "/" + n;
				}

				final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + n);
				final File tmpDir = file.getParentFile();

				if (!tmpDir.exists()) {
					if (!tmpDir.mkdirs()) {
						throw new IOException("Path del archivo no puede ser creado");
					}
				}
				final String state = Environment.getExternalStorageState();
				if (!state.equals(Environment.MEDIA_MOUNTED)) {
					throw new IOException("No esta montada la SD Card.  Esta "
							+ state + ".");
				}

				correctPath = Environment.getExternalStorageDirectory().getAbsolutePath() + n;
				break;
			case TYPE_STORAGE_DISPOSITIVE:
				String nameFile = path;
				// Only the last segment is kept, so "rec/a.3gp" becomes "a.3gp"; opening it for
				// output creates or empties that file in getFilesDir().
				if (path.contains("/")) {
					nameFile = path.substring(path.lastIndexOf("/") + 1);
				}
				FileAndroid fileAndroid = new FileAndroid(context, nameFile, FileAndroid.TYPE_FILE_OUT, FileAndroid.MODE_READ_AND_WRITE);
				correctPath = fileAndroid.getPathFile();
				break;

			}

		}
		return correctPath;
	}
}
