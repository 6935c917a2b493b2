package com.gi.libraryutility.download;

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

/**
 * Downloads a URL to a local file and reuses that file until it expires. Files go under
 * externalRoot when external storage is mounted writable, otherwise under the cache dir of the
 * current ActivityUtility instance.
 */
public class FileDownloader {
	/**
	 * When true, storageState always reports unavailable, so downloads and cleanup use the app
	 * cache dir.
	 */
	static boolean forceCache = false;
	/**
	 * When true, the connectivity test is skipped, and a missing file fails at the connection
	 * instead.
	 */
	static boolean skipNetworkCheck = false;
	
	private static String externalRoot = "/sdcard";
	private static String basePath = ".tmp";		// prefijo relativo para ficheros en external y cache
	/**
	 * 24 h x 3600 s x 1000 = 86400000 ms, used by isExpired when no max age is given.
	 */
	private static Long maxAge = Long.valueOf(86400000); // caducidad por defecto (1 dia)
	public static String logTag = "FilesDownloader";
	/**
	 * Chunk size for each read in writeStream.
	 */
	private static int bufferSize = 1024; // por defecto...

	// Estado del almacenamiento externo
	private static int STORAGE_READ_ONLY = 0;
	/**
	 * Only STORAGE_WRITABLE selects external storage; a read-only mount is handled like an
	 * unavailable one.
	 */
	private static int STORAGE_UNAVAILABLE = 1;
	private static int STORAGE_WRITABLE = 2;
	
	/** 
	 * Descarga el fichero a local con la caducidad por defecto.<br>
	 * Usa el path del fichero remoto + basePath para crear el local.<br>
	 * 
	 * @return {@link File}
	 */
	public static File download(String url) throws IOException, MalformedURLException {
		// With no path and no max age, the local name is the last URL segment under basePath, with
		// the default one-day expiry.
		return downloadWithMaxAge(url, null, null);
	}

	/**
	 * Descarga el fichero a local usando el filePath indicado y un tiempo Caducidad.<br>
	 * Si no hay filePath, usa el path del fichero remoto + basePath para crear el local.<br>
	 * 
	 * @return {@link File}
	 */
	public static File downloadWithMaxAge(String url, String filePath, Long fileMaxAge) throws IOException {
		// Storage state is read on every call, so the same filePath may land on external storage
		// or in the cache depending on the mount state at that moment.
		return fetchToFile(url,
				resolveLocalPath(filePath, url),
				fileMaxAge,
				(storageState() == STORAGE_WRITABLE));
	}

	/**
	 * A given filePath is returned unchanged. With basePath ".tmp", a URL ending in
	 * "/img/logo.png" gives ".tmp/logo.png".
	 */
	private static String resolveLocalPath(String filePath, String url) {
		// si no hay fiilePath genero un arhivo temp
		if (filePath == null) {
			// Avoids a doubled separator when basePath already ends with one.
			String fileSeparator = (basePath.endsWith(File.separator)) ? "" : File.separator;
			filePath = basePath + fileSeparator + fileName(url);
		}
		return filePath;
	}
	
	/**
	 * Checks if external storage is available for read and write
	 */
	private static int storageState() {
		// Any other media state, and forceCache, fall through to unavailable.
		int state = STORAGE_UNAVAILABLE; // por defecto external no esta...
		String ynState = Environment.getExternalStorageState();
		if (!forceCache) {
			if (Environment.MEDIA_MOUNTED.equals(ynState))
				state = STORAGE_WRITABLE; // se puede leer y escribir
			else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(ynState))
				state = STORAGE_READ_ONLY; // solo se puede leer
		}
		return state;
	}

	private static File fetchToFile(String url, String filePath, Long fileMaxAge, boolean isExternal) throws IOException {
		// file.length() <= 200L ... no tiene sentido que un recurso valido sea menor de 200 bytes....
		File localFile = buildFile(isExternal, filePath);
		// Without a network, an existing file is not rejected here; it still goes through the
		// expiry check below.
		if (!skipNetworkCheck && !isNetworkAvailable() && !localFile.exists())
			throw new IOException("EXCEPTION_NO_THERE_ISCONECTION");	
		// Age is measured from lastModified, that is, when the file was last written.
		if (isExpired(localFile, fileMaxAge)) // si la recuperamos nosotros por el path...
			deleteFile(localFile);
		// If createFile returns false, nothing is downloaded and the File is returned as it
		// stands, possibly nonexistent.
		if ((!localFile.exists() || localFile.length() <= 200L) && createFile(localFile)) // no existe o es muy pequeño, y se ha creado
			try {
				// The cast below needs an HTTP or HTTPS URL.
				URL urlFile = new URL(url);
				// http...
				HttpURLConnection connection = (HttpURLConnection) urlFile.openConnection();
				// descarga al fichero local
				InputStream input = connection.getInputStream();
				localFile = writeStream(localFile, input);
			} catch (IOException e) { // por si cae conexion a medias
				// A partial file is removed so that a later call does not take it for a cached
				// copy. The error is then rethrown.
				deleteFile(localFile); // lo suprime...
				throw e;
			}
		return localFile;
	}

	/**
	 * Example: external and ".tmp/logo.png" gives "/sdcard/.tmp/logo.png". The cache branch needs
	 * an ActivityUtility to have run onCreate or onResume.
	 */
	private static File buildFile(boolean isExternal, String filePath) {
		File localFile;
		String fileSeparator = (filePath.startsWith(File.pathSeparator)) ? "" : File.separator;
		if (isExternal) {
			String path = externalRoot + fileSeparator + filePath ; 
			localFile = new File(path);
		}
		else {
			File cacheFolder = ActivityUtility.getInstance().getCacheDir(); // private for this Application
			localFile = new File(cacheFolder.getAbsolutePath() + File.separator + filePath);
		}
		return localFile;
	}

	/**
	 * Makes the parent dirs and the file. Returns true even when the file already existed, and
	 * false only when an exception is thrown, for example when the path has no parent.
	 */
	private static boolean createFile(File localfile) {
		boolean created = false;
		try {
			String parentName = localfile.getParent();
			File parentFile = new File(parentName);
			if (!parentFile.exists() && !parentFile.mkdirs())
				Log.w(logTag, localfile.getName() + ", directorio no creado pues ya existia --> " + parentFile.getAbsolutePath());
			Log.d(logTag, "*****file local = " + localfile.getAbsolutePath());
			// fetchToFile reaches here for existing files of 200 bytes or less, so an existing
			// file is expected. FileOutputStream then overwrites it.
			if (!localfile.createNewFile())
				Log.w(logTag, "ERROR AL CREAR EL FICHERO ");
			created = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return created;
	}

	private static File writeStream(File localFile, InputStream input) throws IOException {
		FileOutputStream fos = new FileOutputStream(localFile);
		// Bufffer chunk for reading
		byte[] buffer = new byte[bufferSize];
		int size = 0;
		size = input.read(buffer);
		if (size == 0) {
			deleteFile(localFile);
			throw new IOException("No bites url");
		}
		// A stream that ends at once skips the loop and leaves an empty file, which the next call
		// downloads again under the 200-byte rule.
		while (size > 0) {
			fos.write(buffer, 0, size);
			size = input.read(buffer);
		}
		fos.close();
		input.close();
		return localFile;
	}
	
	public static boolean isNetworkAvailable(){
        return isConnected(ActivityUtility.getInstance());
    }
	
    public static boolean isConnected(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The returned expression is always true, so roaming does not change the result.
        if (netInfo != null && netInfo.isConnected())
                return ((netInfo.isRoaming()) && (true) || true);
        return false;
    }

	/**
	 * fileMaxAge is in ms, and null means one day. A file written 25 h ago is expired: 90000000 >
	 * 86400000. Exactly equal is not expired, and a missing file (lastModified 0) counts as
	 * expired.
	 */
	public static boolean isExpired(File localfile, Long fileMaxAge) {
		if (fileMaxAge == null) fileMaxAge = maxAge; // caducidad por defecto si no hay especifica
		try {
			long dateFile = localfile.lastModified();
			long now = System.currentTimeMillis();
			if (now - dateFile > fileMaxAge) return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns false when the file is missing or could not be deleted.
	 */
	public static boolean deleteFile(File localFile) {
		return localFile.exists() ? localFile.delete():false;
	}

	/**
	 * Recurses into subdirectories and removes only expired files; the directories themselves
	 * stay. A null listing is ignored.
	 */
	private static void deleteExpired(File[] files, long fileMaxAge) {
		if (files!=null) for(File child : files) {
            if(child.isDirectory()) {
                deleteExpired(child.listFiles(), fileMaxAge);
            } else {
                // aqui el fichero que sea
            	if (isExpired(child, fileMaxAge)) deleteFile(child);
            }
        }
	}
	
	/** 
	 * Borra todos los ficheros caducados del directorio fPath.
	 * 
	 * @param fPath (null es basePath)
	 * @param fileMaxAge long (in milliseconds)
	 */
	public static void cleanup(String fPath, long fileMaxAge) {
		if (fPath == null) fPath = basePath;
		// Scans the same side, external or cache, that downloads would use right now. Files on the
		// other side are not touched.
		File folder = buildFile(storageState() == STORAGE_WRITABLE, fPath); // si se puede escribir externo...
		File[] fileList = folder.listFiles();
		deleteExpired(fileList, fileMaxAge);
	}
	
	/** Devuelve el nombre de una ruta... **/	
	public static String fileName(String url) {
		// Returns the text after the last "/". Split drops a trailing empty piece, so "a/b/" gives
		// "b", and a query stays attached: "x.png?v=2".
		String[] array = url.split("/");
		return array[array.length-1];
	}

	/**
	 * Static, so it affects every later resolveLocalPath and cleanup(null).
	 */
	public static void setBasePath(String path) {
		basePath = path;
	}
}
