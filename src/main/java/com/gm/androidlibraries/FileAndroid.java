/*
 * Opens or creates a private file in the app's internal files directory by name, choosing an input
 * or output stream from typeFile and an opening mode from permmisionMode. The stream is closed
 * right after, so an instance mostly carries the name for getPathFile and deleteFile, and
 * getListFile wraps every existing internal file the same way.
 */
package com.gm.androidlibraries;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileAndroid {

	public static final int MODE_DEFAULT            = 0;
	public static final int MODE_READ               = 1;
	public static final int MODE_WRITE              = 2;
	public static final int MODE_READ_AND_WRITE     = 3;

	public static final int TYPE_FILE_OUT           = 0;
	public static final int TYPE_FILE_IN            = 1;


	private Context context;
	private String nameFile;

	/*Solo uno de estos objetos puede estar disponible*/
	private FileInputStream fileInput;
	private FileOutputStream fileOut;

	/**
	 * True after opening for input, false after opening for output; the one-argument constructor
	 * leaves it false and opens nothing.
	 */
	private boolean isFileRead;

	public FileAndroid(Context context) throws FileNotFoundException {
		this.context = context;
	}

	public FileAndroid(Context context, String nameFile) throws FileNotFoundException {
		this.context = context;
		this.nameFile = nameFile;
		createFile(nameFile, TYPE_FILE_IN, FileAndroid.MODE_DEFAULT);
	}

	public FileAndroid(Context context, String nameFile, int typeFile, int permmisionMode) throws FileNotFoundException {
		this.context = context;
		this.nameFile = nameFile;
		createFile(nameFile, typeFile, permmisionMode);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getPathFile() {
		String pathFile = context.getFilesDir().getAbsolutePath();
		// With no name the result is the files directory itself.
		if (nameFile != null) {
			pathFile += "/" + nameFile;
		} 
		return pathFile;
	}

	public void deleteFile(){
		context.deleteFile(nameFile);
	}

	public List<FileAndroid> getListFile() throws FileNotFoundException {
		List<FileAndroid> listFileAndroid = new ArrayList<FileAndroid>();

		String[] listFile = context.fileList();
		for (int i = 0; i < listFile.length; i++) {
			String nameFile = listFile[i];		
			// The two-argument constructor opens each file for input, so a file removed meanwhile
			// makes this throw FileNotFoundException.
			listFileAndroid.add(new FileAndroid(context, nameFile));


		}
		return listFileAndroid;
	}

	private void  createFile(String nameFile, int typeFile, int permmisionMode) throws FileNotFoundException{

		if (typeFile == TYPE_FILE_IN) {

			// Throws FileNotFoundException if the file does not already exist.
			fileInput = context.openFileInput(nameFile);
			isFileRead = true;

		} else {
			// MODE_DEFAULT appends, keeping existing content; the other three modes open with
			// MODE_PRIVATE alone, which replaces existing content, and any other value opens
			// nothing, so no file is created.
			int modeCreate = Context.MODE_APPEND | Context.MODE_PRIVATE;
			switch (permmisionMode) {
			case MODE_DEFAULT:
				fileOut = context.openFileOutput(nameFile, modeCreate);
				break;
			case MODE_READ:
				fileOut = context.openFileOutput(nameFile, Context.MODE_PRIVATE);
				break;
			case MODE_WRITE:
				fileOut = context.openFileOutput(nameFile, Context.MODE_PRIVATE);
				break;
			case MODE_READ_AND_WRITE:
				fileOut = context.openFileOutput(nameFile, Context.MODE_PRIVATE);
				break;

			}
			isFileRead = false;

		}
		// Nothing reads these streams: the file is only created or checked, so they are closed at once
		try {
			if (fileInput != null) fileInput.close();
			if (fileOut != null) fileOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
