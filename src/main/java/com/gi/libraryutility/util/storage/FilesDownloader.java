/*
 * Fetches URL contents, or copies a given stream, into a local file and returns that file. The
 * file goes under /sdcard when external storage is mounted writable and not forced off, and under
 * the app cache directory otherwise. An existing copy is reused unless it is older than the age
 * limit or is 200 bytes or smaller, in which case it is fetched again. The public downloadFile
 * overloads only build a relative path, by default localPath plus the last URL segment. They pass
 * it to two private versions that check connectivity, expire old copies and write. Static settings
 * for the base path, age limit, local mode and SD forcing are shared by every call.
 */
package com.gi.libraryutility.util.storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.gi.libraryutility.main.ActivityUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FilesDownloader {

	/**
	 * When true, thereIsSD reports SD_PROBLEM, so files go to the cache directory.
	 */
	static boolean forceNoSD = false;
	/**
	 * When true, downloads skip the connectivity check.
	 */
	static boolean localMode = false;

	private static String localSDPath = "/sdcard"; 
	private static String localPath = ".tmp";
	/**
	 * Default age limit of 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
	 */
	private static Long TOOOLDTIME = 24L * 60L * 60L * 1000L; 
	/**
	 * Age limit used whenever a caller passes null; changed by setTooOldTime.
	 */
	private static Long tooOldTime = TOOOLDTIME;
	public static String tag = FilesDownloader.class.getSimpleName();
	
	private static int bufferSize = 1024;
	private static int SD_NOT_WRITABLE = 0;
	private static int SD_PROBLEM = 1;
	private static int SD_OK = 2;

	public static File downloadFile(String url) throws IOException, MalformedURLException {
		// A null path and age limit fall back to localPath plus the URL's last segment and to
		// tooOldTime.
		return downloadFile(url, null, null);
	}
	
	
	public static File downloadFile(String url, Long tooOldTime) throws IOException, MalformedURLException {
		String name = urlToArchiveName(url);
		return downloadFile(url, localPath + File.separator + name, tooOldTime);
	}
	
	public static File downloadFile(String url, String pathLocalString, Long tooOld) throws IOException {
		return downloadFile(url, createPathLocal(pathLocalString, url), tooOld, (thereIsSD() == SD_OK));
	}
	
	private static String createPathLocal(String pathLocalString, String url) {
		if (pathLocalString == null) {
			String separation = "";
			if (!(localPath.endsWith(File.separator))) {
				separation = File.separator;
					
			}
			pathLocalString = localPath + separation + urlToArchiveName(url);
		}
		return pathLocalString;
	}
	
	
	/**
	 * RutaRoot defaults to localPath; name is joined to it with a single separator.
	 */
	public static File downloadFile(String url, String RutaRoot, String name, Long tooOldTime) throws IOException {
		if (RutaRoot == null) {
			RutaRoot = localPath;
		}
		String separation = "";
		if (!(RutaRoot.endsWith(File.separator))) {
			separation = File.separator;
				
		}
		return downloadFile(url, RutaRoot + separation + name, tooOldTime);
	}

	private static int thereIsSD() {
		int thereIsSD = SD_PROBLEM;
		String state = Environment.getExternalStorageState();
		// forceNoSD overrides the real storage state.
		if (!forceNoSD) {
			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    thereIsSD = SD_OK;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			    thereIsSD = SD_NOT_WRITABLE;
			} else {
				thereIsSD = SD_PROBLEM;
			}
		}
		return thereIsSD;
	}
	
	/**
	 * Order matters: the connection check lets an existing copy pass offline, the age check may
	 * then delete it, and only a missing or small file triggers a fetch.
	 */
	private static File downloadFile(String url, String pathLocalStringWithoutSDInit, Long tooOldTime, boolean isInSD) throws IOException {
		File resultado = null;
		File fileLocal = instanciatePathFile(isInSD, pathLocalStringWithoutSDInit);
		if (!localMode) {
			if (thereIsConnection() || fileLocal.exists()) {
				
			} else {
				throw new IOException("EXCEPTION_NO_THERE_ISCONECTION");
			}
		}
		// A missing file has lastModified 0, so it counts as too old and removeFile then does
		// nothing.
		if (isTooOld(fileLocal, tooOldTime)) {
			removeFile(fileLocal);
		}
		
		// A file of 200 bytes or fewer is fetched again.
		if (!fileLocal.exists() || (fileLocal.length()<=200)) {
			if (createFileLocal(fileLocal)) {
				try {
					URL fileUrl = new URL(url);
					HttpURLConnection con;
					con = (HttpURLConnection) fileUrl.openConnection();
					InputStream iStream = con.getInputStream();
					fileLocal = saveFile(fileLocal, iStream);
				} catch (IOException e) {
					// Deletes the partial file so a failed fetch is not reused, then rethrows.
					removeFile(fileLocal);
					throw e;
				}
			} else {
				throw new IOException("Local file not created: " + fileLocal.getAbsolutePath());
			}
		}
		resultado = fileLocal;
		return resultado;
	}
	
	public static File downloadFile(InputStream iStream, String rutaRoot, Long tooOldTime) throws IOException {
		if (rutaRoot == null) {
			rutaRoot = localPath;
		}
		// rutaRoot is resolved as the target file itself; no name is appended to it.
		File fileLocal = instanciatePathFile(thereIsSD()==SD_OK, rutaRoot);
		return downloadFile(iStream, fileLocal, tooOldTime);
	}
	
	private static File downloadFile(InputStream iStream, File fileLocal, Long tooOldTime) throws IOException {
		File resultado = null;
		if (!localMode) {
			if (thereIsConnection() || fileLocal.exists()) {
				
			} else {
				throw new IOException("no connection");
			}
		}
		if (isTooOld(fileLocal, tooOldTime)) {
			removeFile(fileLocal);
		}
		boolean fichExiste = fileLocal.exists();
		// A reused copy is returned without reading iStream.
		if (fichExiste && (fileLocal.length()>200)) {
			resultado = fileLocal;
		} else {
			boolean isFileLocalPrepared = createFileLocal(fileLocal);
			if (isFileLocalPrepared) {
				resultado = saveFile(fileLocal, iStream);
			} else {
				throw new IOException("Local file not created: " + fileLocal.getAbsolutePath());
			}
		}
		return resultado;
	}
	
	
	private static File instanciatePathFile(boolean isInSD, String pathLocalStringWithoutSD) {
		String pathSeparator = "";
		// Example: ".tmp/img.png" becomes "/sdcard/.tmp/img.png" when on SD, or
		// "<cacheDir>/.tmp/img.png" otherwise.
		if (!pathLocalStringWithoutSD.startsWith(File.pathSeparator)) {
			pathSeparator = File.separator;
		}
		
		File fileLocal;
		if (isInSD) {
			String pathLocalString = localSDPath + pathSeparator + pathLocalStringWithoutSD;
			fileLocal = new File(pathLocalString);
		} else {
			File fileCacheParent = ActivityUtility.getInstance().getCacheDir();
			fileLocal = new File(fileCacheParent.getAbsolutePath() + File.separator + pathLocalStringWithoutSD);
		}
		return fileLocal;
	}
	
	/**
	 * Opens an HTTP connection and returns its body stream; the caller must close it.
	 */
	public static InputStream getInputStream(String url) throws IOException {
		
		URL fileUrl = new URL(url);
		HttpURLConnection con = (HttpURLConnection) fileUrl.openConnection();
		return con.getInputStream();
	}
	
	
	private static boolean createFileLocal(File fileLocal) {
		boolean resultado = false;
		try {
			String directory = fileLocal.getParent();
			File filePath = new File(directory);
			if (!filePath.exists()) {
				boolean mkdir = filePath.mkdirs();
				if (!mkdir) {
					Log.w(tag, fileLocal.getName() + ", directorio no creado pues ya existia --> " + filePath.getAbsolutePath());
				}
			}
			Log.d(tag, "*****file local = " + fileLocal.getAbsolutePath());
			if (!fileLocal.createNewFile()) {
				Log.w(tag, "ERROR AL CREAR EL FICHERO ");
			}
			// True also when the file already existed; only an exception gives false.
			resultado = true;
		} catch (Exception e) {
			e.printStackTrace();
			resultado = false;
		}
		return resultado;
	}
	
	private static File saveFile(File fileLocal, InputStream iStream) throws IOException {
		FileOutputStream fileOutputStreamFichero = new FileOutputStream(fileLocal);
        byte[] buffer = new byte[bufferSize];
        int bytesLeidos = 0;
        FileOutputStream fileOutputStream = fileOutputStreamFichero;
		bytesLeidos = iStream.read(buffer);
		// An empty response deletes the new file and throws, so no zero-length copy is left
		// behind.
		if (bytesLeidos == -1) {
			fileOutputStream.close();
			removeFile(fileLocal);
			throw new IOException("No bites url");
		}
		// Copies in chunks of bufferSize bytes until read reports the end of the stream.
		while (bytesLeidos > 0) {
		    fileOutputStream.write(buffer, 0, bytesLeidos);
			bytesLeidos = iStream.read(buffer);
		}
		
		fileOutputStream.close();
		iStream.close();
		return fileLocal;
	}
	
	
   
	public static boolean thereIsConnection() {
		boolean conexion = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) ActivityUtility.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnected();
		if (isConnected) {
			// Roaming does not change the result; any connected active network counts.
			if (activeNetwork.isRoaming()) {
				conexion = true;
			} else {
				conexion = true;
			}
		}
		return conexion;
	}
	
	/**
	 * A null limit uses tooOldTime. Example: with the default 86,400,000 ms, a file written 25
	 * hours ago gives 90,000,000 > 86,400,000, so the result is true.
	 */
	public static boolean isTooOld(File file, Long TooOldTime) {
		boolean isTooOld = false;
		if (TooOldTime == null) {
			TooOldTime = tooOldTime;
		}
		try {
			long lastModifiedTime = file.lastModified();
			if ((System.currentTimeMillis() - lastModifiedTime) > TooOldTime) {
				isTooOld = true;
			}
		} catch (Exception e) { 
			
		}
		return isTooOld;
	}
	
	public static boolean removePath(String path) {
		File file = new File(path);
		return removeFile(file);
	}
	
	public static boolean removeFile(File file) {
		boolean isDeleted = false;
		if (file.exists()) {
			isDeleted = file.delete();
		}
		return isDeleted;
	}
	
	
	
	/**
	 * Recurses into subdirectories and deletes only files; directories are kept even when emptied.
	 */
	private static void eraseAllOldArchives(File[] files, long tooOldTime) {
		if (files != null) {
			for(File file : files){
				if(file.isDirectory()){    
					eraseAllOldArchives(file.listFiles(), tooOldTime);
				} else {       
					if (isTooOld(file, tooOldTime)) {
						removeFile(file);
					}
				}
			}
		}
	}
	
	
	/**
	 * A null localPath uses the configured one, resolved under SD or the cache directory as
	 * downloads are; a path that isn't a directory gives null from listFiles, so nothing is
	 * erased.
	 */
	public static void eraseAllOldArchives(String localPath, long tooOldTime) {
		if (localPath == null) {
			localPath = FilesDownloader.localPath;				
		}
		File file = instanciatePathFile((thereIsSD()==SD_OK), localPath);
		File[] files = file.listFiles();
		eraseAllOldArchives(files, tooOldTime);
		
	}

	public static String urlToArchiveName(String url) {
		String name;
		String[] urlSplit = url.split("/");
		name = urlSplit[urlSplit.length-1];
		return name;
	}

	
	public static String getLocalPath() {
		return localPath;
	}
	public static void setLocalPath(String localPath) {
		FilesDownloader.localPath = localPath;
	}
	public static long getTooOldTime() {
		return tooOldTime;
	}
	/**
	 * Sets the limit used whenever a caller passes a null age.
	 */
	public static void setTooOldTime(long isTooOld) {
		FilesDownloader.tooOldTime = isTooOld;
	}
	public static void setInLocalMode(boolean isInlocalMode) {
		FilesDownloader.localMode = isInlocalMode;
	}
	
	public static void setForceNoSD(boolean forceNoSD) {
		FilesDownloader.forceNoSD = forceNoSD;
	}


}
