/*
 * Reads and writes text files under the external storage root, with each path appended directly to
 * that root, and reports the storage mount state. Reads and writes go ahead only when getStateSD
 * returns SD_OK; otherwise reads yield null and writes do nothing. A write creates missing parent
 * directories and the file first, then overwrites or appends through a private helper that closes
 * the writer.
 */
package com.gi.libraryutility.util.storage;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FilePlus {
	
	/**
	 * State codes returned by getStateSD.
	 */
	public static int SD_NOT_WRITABLE = 0;
	public static int SD_PROBLEM = 1;
	public static int SD_OK = 2;
	
	/**
	 * False when storage is not mounted writable, even if the file is there.
	 */
	public static boolean existFileExternal(String pathFileExternal) {
		boolean isExistFileExternal = false;
		int stateSD = getStateSD();
		if (stateSD == SD_OK) {
			File dirExternalStorage;
			dirExternalStorage = Environment.getExternalStorageDirectory();
			Log.d("Notification","PATH DEL FICHERO DE DESCARGA: "+ dirExternalStorage.getAbsolutePath() + pathFileExternal);
			File fileExternal = new File(dirExternalStorage.getAbsolutePath()+pathFileExternal);
			isExistFileExternal = fileExternal.exists(); 
		}
		return isExistFileExternal;
	}
	
	
	/**
	 * Returns null if the file is absent or storage is not writable; lines are joined with their
	 * line breaks dropped, e.g. "a\nb" gives "ab", and a read error returns what was read so far.
	 */
	public static String readContentFileExternal(String pathFileExternal) {
		String contentFile = null;
		if (existFileExternal(pathFileExternal)) {
			File fileExternal = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+pathFileExternal);
			FileReader fr = null;
			try {
				fr = new FileReader(fileExternal);
				BufferedReader br = new BufferedReader(fr);
				String line = null;
				contentFile = "";
				while ((line = br.readLine()) != null) {
					contentFile += line;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				
			} finally {
				if (fr != null) {
					try {
						fr.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return contentFile;
	}
	
	
	/**
	 * Returns null when readContentFileExternal does; the top-level value is cast to JSONObject.
	 */
	public static JSONObject readContentJsonFileExternal(String pathFileExternal) throws JSONException {
		JSONObject jsonObject = null;
		String contentFile = readContentFileExternal(pathFileExternal);
		if (contentFile != null) {
			JSONTokener oS = new JSONTokener(contentFile);
			jsonObject = (JSONObject) oS.nextValue();
		}
		return jsonObject;
	}
	
	public static void writeFileExternal(String pathFileExternal, String contentFile) throws IOException {
		writeFileExternal(pathFileExternal, contentFile, false);
	}

	public static void addFileExternal(String pathFileExternal, String contentToAdd) throws IOException {
		writeFileExternal(pathFileExternal, contentToAdd, true);
	}

	/**
	 * Does nothing when storage is not SD_OK or the file can't be prepared; appendFile chooses
	 * appending over overwriting.
	 */
	private static void writeFileExternal(String pathFileExternal, String contentFile, boolean appendFile) throws IOException {
		int stateSD = getStateSD();
		if (stateSD == SD_OK) {
			boolean filePrepared = false;
			if (!existFileExternal(pathFileExternal)) {
				File fileLocal = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+pathFileExternal);
				filePrepared = createFileLocal(fileLocal);
			} else {
				filePrepared = true;
			}
			if (filePrepared) {
				FileWriter fileWriter = new  FileWriter(Environment.getExternalStorageDirectory().getAbsolutePath()+pathFileExternal, appendFile);
				writeContentInfile(fileWriter, contentFile);
			}
		}
	}

	/**
	 * Closing the FileWriter in finally writes out the text the PrintWriter passed to it.
	 */
	private static void writeContentInfile(FileWriter fileWriter, String sbContentFilePlain) {
		try {
			PrintWriter pw = new PrintWriter(fileWriter);
			pw.print(sbContentFilePlain);
			
		} catch (Exception e) {
			e.printStackTrace();
			
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns true even when createNewFile reports the file already existed; only an exception
	 * gives false.
	 */
	private static boolean createFileLocal(File fileLocal) {
		boolean resultado = false;
		try {
			String directory = fileLocal.getParent();
			File filePath = new File(directory);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			
			if (!fileLocal.createNewFile()) {
				Log.e(FilePlus.class.getSimpleName(), "ERROR AL CREAR EL FICHERO ");
			}
			resultado = true;
		} catch (Exception e) {
			e.printStackTrace();
			resultado = false;
		}
		return resultado;
	}
	
	public static int getStateSD() {
		int thereIsSD = SD_PROBLEM;
		String state = Environment.getExternalStorageState();
		// Mounted means writable; mounted read-only maps to SD_NOT_WRITABLE and any other state to
		// SD_PROBLEM.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    thereIsSD = SD_OK;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    thereIsSD = SD_NOT_WRITABLE;
		} else {
			thereIsSD = SD_PROBLEM;
		}
		return thereIsSD;
	}
}
