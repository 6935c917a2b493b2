/*
 * Plays sounds through Android MediaPlayer objects built from assets, external storage paths,
 * resource ids or URIs. Every public play method hands its player to one synchronized private
 * play, which prepares, starts and registers it in a shared static map under a key, first stopping
 * any player already under that key. Stopping, finishing or freeing releases a player and drops it
 * from the map, so its key can be played again. A separate slot holds the last player started by
 * playAndDieIfAnother so the next such call can stop it.
 */
package com.gi.libraryutility.util.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.gi.libraryutility.main.ActivityUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class Sound {

	/**
	 * Registered players by key; entries are removed by value when a player is stopped, completes
	 * or is freed.
	 */
	public static HashMap<String, MediaPlayer> hashMapMediaPlayers = new HashMap<String, MediaPlayer>();
	
	/**
	 * Last player started by playAndDieIfAnother; null until the first such call.
	 */
	private static MediaPlayer mpToDieIfAnother;

	private static String tag = Sound.class.getSimpleName();

	/**
	 * Returns null when the asset can't be opened or read; the player is keyed by the asset name.
	 */
	public static MediaPlayer playFromAsset(Context context, String fileName, boolean loop) {
		MediaPlayer player = null;
		try {
			player = new MediaPlayer();
			AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			player = play(player, fileName, loop);
		} catch (IOException e) {
			e.printStackTrace();
			player = null;
		}
		return player;
	}
	
	
	public static MediaPlayer play(String fileName, boolean loop) throws IllegalStateException, IOException {
		MediaPlayer mPlayer = new MediaPlayer();
		// fileName is appended straight to the storage root, so it must begin with a separator,
		// e.g. "/music/a.mp3" gives "<root>/music/a.mp3".
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + fileName;
		
		try {            
			mPlayer.setDataSource(path);
        }
        catch(Exception e) {            
            Log.e(Sound.class.getSimpleName(), "prepare() failed: ");    
            e.printStackTrace();
        }
		return play(mPlayer, fileName, loop);
	}

	public static MediaPlayer play(int id, boolean loop) throws IllegalStateException, IOException {
		// MediaPlayer.create returns an already prepared player, keyed by the id as text, e.g.
		// 2131 gives "2131".
		MediaPlayer mp = MediaPlayer.create(ActivityUtility.getInstance(), id);
		return play(mp, String.valueOf(id), loop);
	}
	
	public static MediaPlayer play(Uri uri, boolean loop) throws IllegalStateException, IOException {
		MediaPlayer mp = MediaPlayer.create(ActivityUtility.getInstance(), uri);
		return play(mp, uri.toString(), loop);
	}
	
	
	/**
	 * If the key is already in the map, the old player is stopped, which releases it and removes
	 * it from the map, so the recursive call then takes the first branch for the new player.
	 */
	private static synchronized MediaPlayer play(MediaPlayer mediaPlayer, String keyMediaPlayer, boolean loop) throws IllegalStateException, IOException {
		if (hashMapMediaPlayers.get(keyMediaPlayer) == null) {
			try {
				// Players from MediaPlayer.create are already prepared, so prepare() throws
				// IllegalStateException here, which is ignored.
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
			}
			mediaPlayer.setOnCompletionListener(new OnCompletionListenerMine());
			mediaPlayer.setLooping(loop);
			mediaPlayer.start();
			hashMapMediaPlayers.put(keyMediaPlayer, mediaPlayer);
		} else {
			stop(keyMediaPlayer);
			play(mediaPlayer, keyMediaPlayer, loop);
		}
		return mediaPlayer;
	}
	
	public static void playDelayed(int id, boolean loop, long delayMillis, View view) {
		Log.d(tag, "delayMillis = " + delayMillis);
		// The sound starts on the view's message queue after delayMillis; any failure there is
		// only printed by RunnablePlaySound.
		view.postDelayed(new RunnablePlaySound(id, loop), delayMillis);
	}

	public static void stop() {
		Log.d(tag, "Llamamos al stop genérico");
		freeMemory(true);
	}
	
	public static MediaPlayer playAndDieIfAnother(int id, boolean loop) throws IllegalStateException, IOException {
		// Stops the player from the previous call, if any; stop does nothing when given null.
		stop(mpToDieIfAnother);
		MediaPlayer mpTmp = play(id, loop);
		mpToDieIfAnother = mpTmp;
		return mpTmp;
	}

	public static void stop(String fileName) {
		MediaPlayer mp = hashMapMediaPlayers.get(fileName);
		if (mp != null) {
			stop(mp);
		}
	}
	public static void stop(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				removeSoundFromMemory(mediaPlayer);
			} catch (IllegalStateException ex) {
				Log.e(Sound.class.getSimpleName(), "Error en el sonido");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//Borramos un sonido en concreto (cuando se ha llegado al final).
	private static void removeSoundFromMemory(MediaPlayer mediaPlayer) {
		try {
			mediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		synchronized (hashMapMediaPlayers) {
			hashMapMediaPlayers.values().remove(mediaPlayer);			
		}
	}

	//Se llama al freeMemory() desde el #stop() para borrar todos los sonidos.
	public static void freeMemory(boolean all) {
		Collection<MediaPlayer> collectionMediaPlayer = hashMapMediaPlayers.values();
		// Iterates over a copy because stopping and removing change the map's value view during
		// the loop.
		List<MediaPlayer> listMediaPlayers = new ArrayList<MediaPlayer>(collectionMediaPlayer);
		int tam = listMediaPlayers.size()-1;
		for(int i=tam; i>=0; i--) {
			MediaPlayer mediaPlayer = listMediaPlayers.get(i);
			//Si hay que parar (all igual a true), paramos...
			if (all) {
				stop(mediaPlayer);
			}
			//...luego lo borramos de memoria
			removeSoundFromMemory(mediaPlayer);
		}
	}



	/**
	 * Releases and unregisters a player when its playback ends, freeing its key.
	 */
	public static class OnCompletionListenerMine implements MediaPlayer.OnCompletionListener {
		
		@Override
		//El mediaPlayer se ha acabado pues se libera de la memoria, pues ya no sirve.
		public void onCompletion(MediaPlayer mediaPlayer) {
			removeSoundFromMemory(mediaPlayer);
		}

	}

	/**
	 * Carries id and loop so play can run later; any failure is printed, not thrown.
	 */
	public static class RunnablePlaySound implements Runnable {
		int id;
		boolean loop;

		public RunnablePlaySound(int id, boolean loop) {
			this.id = id;
			this.loop = loop;
		}
		@Override
		public void run() {
			try {
				play(id, loop);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
