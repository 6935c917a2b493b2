package com.gi.libraryutility.util.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide engine with two caches of players. soundsMap holds background music and effectsMap
 * holds effects. Int resource ids are keyed as String.valueOf(resId), and asset paths or URIs are
 * keyed as given. Only one background track is current, and lastSndId names it.
 */
public class SimpleAudioEngine {

	private HashMap<String, MediaPlayer> soundsMap = new HashMap<String, MediaPlayer>();
	private HashMap<String, MediaPlayer> effectsMap = new HashMap<String, MediaPlayer>();
	private String lastSndId = null; // Identificador del ultimo sonido usado

	// Volumen general de efectos
	private Float effectsVolumeRight = 1.0f;
	private Float effectsVolumeLeft = 1.0f;

	// Volumen de música (de fondo)
	private Float backgroundVolumeRight = 1.0f;
	private Float backgroundVolumeLeft = 1.0f;

	// Guardo el volumen antes del mute para ese volumen sonar cuando se desmutee
	private Float preEffectsVolumeRight = 1.0f;
	private Float preEffectsVolumeLeft = 1.0f;
	private Float preBackgroundVolumeRight = 1.0f;
	private Float preBackgroundVolumeLeft = 1.0f;

	private boolean mute = false;


	/**
	 * Created lazily on the first call. It keeps every cached player until end() or the release
	 * methods free them.
	 */
	private static SimpleAudioEngine simpleAudioEngine;
	public static  SimpleAudioEngine sharedEngine(){
		if (simpleAudioEngine == null) simpleAudioEngine = new SimpleAudioEngine();

		return simpleAudioEngine;
	}

	/**
	 * Precarga en la cache el sonido pasado como parámetro de tipo musica de fondo
	 * @param resId identificador del resource con el sonido
	 */
	public void preloadBackgroundMusic(Context ctxt, int resId){
		synchronized(soundsMap){
			MediaPlayer mp = soundsMap.get(String.valueOf(resId));
			if(mp == null){
				// create() returns null when the resource cannot be opened. That null is stored,
				// and the next call tries to load again.
				mp = MediaPlayer.create(ctxt, resId);
				soundsMap.put(String.valueOf(resId), mp);
			}
		}

	}


	/**
	 * Precarga en la cache el sonido pasado como parámetro de tipo musica de fondo y lo devuelve
	 * @param resId identificador del resource con el sonido o si isInAssets es true la ruta y nombre del asset
	 * @param isInAssets vale true si esta el sonido en el apk
	 * @return
	 */
	public MediaPlayer preloadBackgroundMusic(Context ctxt, String resId, boolean isInAssets) throws IOException{
		synchronized(soundsMap){
			MediaPlayer mp = soundsMap.get(resId);
			if(mp==null){
				if(isInAssets){
					mp = preloadMusicFromAssets(ctxt, resId);
				}else{
					mp = preloadMusicFromExternalResource(ctxt, resId);
				}
				soundsMap.put(resId, mp);

			}

			return mp;
		}
	}





	/**
	 * Recupera un MediaPlayer de un fichero nuevo externo (los assets no se consideran externos) o interno
	 * @return
	 */
	private MediaPlayer preloadMusicFromExternalResource(Context ctxt, String resId){
		Uri uri = Uri.parse(resId);
		return MediaPlayer.create(ctxt, uri);
	}

	/**
	 * Recupera un MediaPlayer de un recurso de la carpeta assets del apk
	 */
	private MediaPlayer preloadMusicFromAssets(Context context, String resId) throws IllegalStateException, IOException{
		// Unlike create(), this player is left unprepared, so callers must call prepare() before
		// start().
		MediaPlayer mp = new MediaPlayer();
		AssetFileDescriptor descriptor = context.getAssets().openFd(resId);

		// The offset and length pick out the asset inside the APK. The descriptor can be closed
		// once the data source is set.
		mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
		descriptor.close();

		return mp;
	}

	/**
	 * Precarga en la cache o el sonido pasado como parámetro de tipo efecto sonoro y lo devuelve
	 * @param resId identificador del resource con el sonido
	 * @return
	 */
	public MediaPlayer preloadEffect(Context context, int resId){
		synchronized(effectsMap){
			MediaPlayer mp = effectsMap.get(String.valueOf(resId));
			if(mp==null){

				mp = MediaPlayer.create(context, resId);
				effectsMap.put(String.valueOf(resId), mp);
			}

			return mp;
		}
	}

	/**
	 * Precarga en la cache el sonido pasado como parámetro de tipo efecto sonoro y lo devuelve
	 * @param resId identificador del resource con el sonido o si isInAssets es true la ruta y nombre del asset
	 * @param isInAssets vale true si esta el sonido en el apk
	 * @return
	 */
	public MediaPlayer preloadEffect(Context context, String resId, boolean isInAssets) throws IOException{
		synchronized(effectsMap){
			MediaPlayer mp = effectsMap.get(resId);
			// si el efecto ya se esta reproduciendo se crea otro reproductor para el mismo sonido
			if(mp==null || mp.isPlaying()){
				if(isInAssets){
					mp = preloadMusicFromAssets(context, resId);
				}else{
					mp = preloadMusicFromExternalResource(context, resId);
				}

				mp.setOnCompletionListener(new OnCompletionListenerSoundFX(resId));
				effectsMap.put(resId, mp);
			}

			return mp;
		}
	}



	/**
	 * Reproduce la música de fondo pasada como parametro. Si ya hay una música en reproducción, se pausa
	 * y se reproduce la nueva.
	 * @param resId
	 * @param loop
	 * @return
	 */
	public String playBackgroundMusic(Context context, int resId, boolean loop){

		//si el último sonido todavía no se ha parado
		if(lastSndId != null){
			// The previous track stays cached, paused at its position.
			pauseBackgroundMusic();
		}

		MediaPlayer mp = null;
		synchronized(soundsMap){
			mp = soundsMap.get(String.valueOf(resId));
			if(mp==null){
				mp = MediaPlayer.create(context, resId);
				soundsMap.put(String.valueOf(resId), mp);
			}else {
				// A player from create() is already prepared, so the prepare() below throws
				// IllegalStateException and the catch ignores it. A cached player is stopped first
				// so that prepare() succeeds and playback restarts from the beginning.
				mp.stop();	// stopped, the player can be prepared and started again
			}

		}

		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		lastSndId = String.valueOf(resId);

		mp.start();
		if(mute){
			mp.setVolume(0.0f, 0.0f);
		}else{
			mp.setVolume(backgroundVolumeLeft, backgroundVolumeRight);
		}

		if(loop){
			// Looping is only switched on here and never off, so it stays set on the cached
			// player.
			mp.setLooping(true);
		}

		return lastSndId;
	}

	/**
	 * Reproduce la música de fondo pasada como parametro. Si ya hay una música en reproducción, se pausa
	 * y se reproduce la nueva.
	 * @param resId identificador del recurso del sonido o la ruta relativa con el nombre del fichero de la carpeta assets
	 * @param loop
	 * @return
	 */
	public String playBackgroundMusic(Context context, String resId, boolean loop, Boolean isInAsset) throws IOException{
		//si algun sonido todavía se está reproduciendo cuando se le llama a playBackground se pausa
		if(lastSndId != null){
			pauseBackgroundMusic();
		}
		MediaPlayer mp = null;
		synchronized(soundsMap){
			mp = soundsMap.get(resId);
			// With isInAsset null nothing is loaded, so resId must already be in soundsMap.
			if(mp==null && isInAsset!=null){
				// This re-enters the soundsMap lock already held. Java monitors are reentrant.
				MediaPlayer copyMediaPlayer = preloadBackgroundMusic(context, resId, isInAsset);
				mp = copyMediaPlayer;


			}
		}

		// Failures are ignored. A new asset player gets prepared here. A cached player that was
		// paused fails prepare(), and start() then resumes it from the paused position rather than
		// from the beginning.
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}


		lastSndId = resId;

		mp.start();
		if(mute){
			mp.setVolume(0.0f, 0.0f);
		}else{
			mp.setVolume(backgroundVolumeLeft, backgroundVolumeRight);
		}

		if(loop){
			mp.setLooping(true);
		}


		return lastSndId;
	}


	/**
	 * Reproduce el efecto de sonido del recurso indicado.
	 * Al terminar, el CompletionListener registrado libera el reproductor si ya no es el de la cache.
	 * @param context
	 * @param resId
	 * @return
	 */
	public String playEffect(final Context context, final int resId){
		MediaPlayer mp = null;
		synchronized(effectsMap){
			mp = effectsMap.get(String.valueOf(resId));
			// A playing player is stopped and then prepared again, so it restarts. Any other
			// cached player is released and rebuilt, so the next completion listener sees the new
			// entry.
			if(mp!=null && mp.isPlaying()){
				mp.stop();	// stopped, the player can be prepared and started again
			}else {
				if(mp!=null){
					mp.release();	// the cached player is replaced
				}
				mp = MediaPlayer.create(context, resId);
				//se registra el listener para que cuando se termine el sonido se ejecute
				mp.setOnCompletionListener(new OnCompletionListenerSoundFX(String.valueOf(resId)));
				effectsMap.put(String.valueOf(resId), mp);
			}
		}
		try {
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mp.start();

		if(mute){
			mp.setVolume(0.0f, 0.0f);
		}else{
			mp.setVolume(effectsVolumeLeft, effectsVolumeRight);
		}

		return String.valueOf(resId);
	}

	/**
	 * @param context
	 * @param resId ruta relativa y nombre del sonido en assets o URI interna
	 * @return
	 * @throws IOException
	 */
	public String playEffect(Context context, String resId, Boolean isInAsset) throws IOException{

		MediaPlayer mp = null;
		synchronized(effectsMap){
			// preloadEffect takes the same lock, so this is reentrant.
			mp = preloadEffect(context, resId, isInAsset);
		}

		//si no estan los assets preparados se preparan
		try {
			// Asset players need this prepare(). URI players from create() are already prepared,
			// and a cached player that finished cannot be prepared again; in both cases the
			// exception is ignored. start() on a finished player plays it from the beginning.
			mp.prepare();
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		mp.start();

		if(mute){
			mp.setVolume(0.0f, 0.0f);
		}else{
			mp.setVolume(effectsVolumeLeft, effectsVolumeRight);
		}

		return String.valueOf(resId);
	}





	public void stopBackgroundMusic(){
		MediaPlayer mp = getMediaPlayerBacground();
		if(mp!=null){
			mp.stop();
			if(lastSndId!=null){
				soundsMap.remove(lastSndId);
				mp.release();
			}
		}
		lastSndId = null;
	}

	/**
	 * Para todos los efectos de audio que están reproduciendose
	 */
	public void stopAllEffects(){
		synchronized(effectsMap){
			// The keys are copied because stopEffect() removes entries, which would break
			// iteration over the live key set.
			List<String> list = new ArrayList<String>(effectsMap.keySet());
			for (String resId : list) {
				stopEffect(resId);
			}
		}
	}

	/**
	 * @param resId es el identificador del sonido pasado en el playEffect
	 */
	public void stopEffect(String resId){
		synchronized (effectsMap) {
			MediaPlayer mp = effectsMap.get(resId);
			if(mp!=null){
				mp.stop();
				effectsMap.remove(resId);
				mp.release();
			}
		}
	}

	public void pauseBackgroundMusic(){
		MediaPlayer mp = getMediaPlayerBacground();
		if(mp!=null){
			mp.pause();
		}
	}

	/**
	 * Para poder pausar algun sonido que se esta reproduciendo indicando su resId
	 * @param resId
	 */
	public void pauseEffect(String resId){
		MediaPlayer mp = null;
		synchronized(effectsMap){
			mp = effectsMap.get(resId);
			if(mp!=null){
				mp.pause();
			}
		}
	}


	/**
	 * Para poder continuar la reproduccion de un efecto pausado
	 * @param resId
	 */
	public void resumeEffect(String resId){
		MediaPlayer mp = null;
		synchronized(effectsMap){
			mp = effectsMap.get(resId);
			if(mp!=null){
				mp.start();
			}
		}
	}

	public void resumeBackgroundMusic(){
		MediaPlayer mp = getMediaPlayerBacground();
		if(mp!=null){
			mp.start();
		}
	}

	public void rewindBackgroundMusic(Context context, int resId, Boolean loop){
		stopBackgroundMusic();
		playBackgroundMusic(context, resId, loop);
	}

	public void rewindBackgroundMusic(Context context, String resId, boolean loop, Boolean isInAsset) throws IOException{
		stopBackgroundMusic();
		playBackgroundMusic(context, resId, loop, isInAsset);
	}

	public boolean isBackgroundMusicPlaying(){
		boolean isBackgroundPlayinig = false;
		MediaPlayer mp = getMediaPlayerBacground();
		if(mp!=null){
			isBackgroundPlayinig = mp.isPlaying();
		}

		return isBackgroundPlayinig;
	}

	/**
	 * Actualiza el volumen de todas las musicas precargadas o no
	 */
	public void refreshVolumeBackgroundMusic(){
		// While muted nothing is refreshed, and players started while muted get volume 0 at play
		// time.
		if(mute == false){
			synchronized (soundsMap) {

				for (MediaPlayer mp : soundsMap.values())  {
					mp.setVolume(backgroundVolumeLeft, backgroundVolumeRight);
				}
			}
		}
	}

	/**
	 * Actualiza el volumen de todos los efectos precargados o no
	 */
	public void refreshVolumeEffects(){
		if(mute == false){
			synchronized(effectsMap){

				for (MediaPlayer mp : effectsMap.values()) {
					mp.setVolume(effectsVolumeLeft, effectsVolumeRight);
				}
			}
		}
	}


	public void mute(){

		if(mute==false){
			// Guardo el volumen anterior por si se vuelve a desmutear
			preBackgroundVolumeLeft = backgroundVolumeLeft;
			preBackgroundVolumeRight = backgroundVolumeRight;
			preEffectsVolumeLeft = effectsVolumeLeft;
			preEffectsVolumeRight = effectsVolumeRight;

			// Seteo a mute
			backgroundVolumeLeft = 0f;
			backgroundVolumeRight = 0f;
			effectsVolumeLeft = 0f;
			effectsVolumeRight = 0f;

			// Actualizo el volumen de la musica al nuevo seteado (que es 0) y libero los efectos
			refreshVolumeBackgroundMusic();
			// mute must still be false here, or the refresh would skip the zero volume. This also
			// releases every cached effect, so effects load again on their next play.
			realesAllEffects();
			mute = true;
		}
	}

	public void unmute(){
		// Las variables de volumen las dejo con el mismo valor que antes de seleccionar el mute
		if(mute){
			backgroundVolumeLeft = preBackgroundVolumeLeft;
			backgroundVolumeRight = preBackgroundVolumeRight;
			effectsVolumeLeft = preEffectsVolumeLeft;
			effectsVolumeRight = preEffectsVolumeRight;
		}
		// This runs even when not muted: volumes are reapplied and all effects are released.
		mute = false;
		refreshVolumeBackgroundMusic();
		realesAllEffects();
	}

	public boolean isMute(){
		return mute;
	}



	public void realesAllBackgroundMusic(){
		// Recojo todos los valores
		Collection<MediaPlayer> coll = soundsMap.values();
		// Recorro todos los valores
		for (MediaPlayer mp : coll) {
			mp.release();
		}
		soundsMap.clear();
	}

	public void realesAllEffects(){

		// Para todos los efectos que esten en reproduccion
		stopAllEffects();
		Collection<MediaPlayer> coll = effectsMap.values();

		// Recorro todos los valores
		for (MediaPlayer mp : coll) {
			mp.release();
		}
		effectsMap.clear();
	}

	public void end(){
		realesAllBackgroundMusic();
		realesAllEffects();
	}



	private MediaPlayer getMediaPlayerBacground(){
		MediaPlayer mp;

		if(lastSndId==null){
			mp = null;
		}else{
			synchronized(soundsMap){
				mp = soundsMap.get(lastSndId);
				if(mp==null){
					mp=null;
				}
			}
		}

		return mp;
	}


	/**
	 * Arguments are right then left, the reverse of MediaPlayer.setVolume(left, right).
	 */
	public void setbackgroundMusicVolume(Float volumeRight,Float volumeLeft) {
		backgroundVolumeLeft = volumeLeft;
		backgroundVolumeRight = volumeRight;

		// Se guarda esos valores por si hace el unMute
		preBackgroundVolumeLeft = backgroundVolumeLeft;
		preBackgroundVolumeRight = backgroundVolumeRight;
		refreshVolumeBackgroundMusic();
	}

	public Float getBackgroundVolumeRight() {
		return backgroundVolumeRight;
	}
	public void setBackgroundVolumeRight(Float backgroundVolumeRight) {
		this.backgroundVolumeRight = backgroundVolumeRight;
		preBackgroundVolumeRight = backgroundVolumeRight; // por si hace falta unMute
		refreshVolumeBackgroundMusic();
	}
	public Float getBackgroundVolumeLeft() {
		return backgroundVolumeLeft;
	}
	public void setBackgroundVolumeLeft(Float backgroundVolumeLeft) {
		this.backgroundVolumeLeft = backgroundVolumeLeft;
		preBackgroundVolumeLeft = backgroundVolumeLeft; // por si hace falta unMute
		refreshVolumeBackgroundMusic();
	}
	public void setEffectsVolume(Float volumeRight, Float volumeLeft) {
		effectsVolumeLeft = volumeLeft;
		effectsVolumeRight = volumeRight;

		// Se guarda esos valores por si hace el unMute
		preEffectsVolumeLeft = effectsVolumeLeft;
		preEffectsVolumeRight = effectsVolumeRight;
		refreshVolumeEffects();
	}

	public Float getEffectsVolumeRight() {
		return effectsVolumeRight;
	}
	public void setEffectsVolumeRight(Float effectsVolumeRight) {
		this.effectsVolumeRight = effectsVolumeRight;
		preEffectsVolumeRight = effectsVolumeRight; // por si hace falta unMute
		refreshVolumeEffects();
	}
	public Float getEffectsVolumeLeft() {
		return effectsVolumeLeft;
	}
	public void setEffectsVolumeLeft(Float effectsVolumeLeft) {
		this.effectsVolumeLeft = effectsVolumeLeft;
		preEffectsVolumeLeft = effectsVolumeLeft; // por si hace falta unMute
		refreshVolumeEffects();
	}

	/**
	 * Releases a player when it finishes only if it is no longer the cached entry for resId. The
	 * cached player stays in the completed state so it can be replayed.
	 */
	public class OnCompletionListenerSoundFX implements MediaPlayer.OnCompletionListener{
		private String resId;
		public OnCompletionListenerSoundFX(String resId){
			this.resId = resId;
		}
		@Override
		public void onCompletion(MediaPlayer mp) {
			synchronized(effectsMap){
				//si no es el de la cache se para y libera, sino se queda el actual
				MediaPlayer player = effectsMap.get(resId);
				if(player!= null && !player.equals(mp)){
					mp.stop();  //este mp ya estaba reproduciendose y se acaba de reproducir otro sonido
					mp.release();
				}
			}
		}
	}
}
