package com.gi.libraryutility.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.gi.libraryutility.util.sound.Sound;

import java.util.List;

public class AnimationMine {
	
	
	
	
	/**
	 * Construye una animacion entrar y salir sin iniciarla<br>
	 * 
	 * Start animación or initial posición<br>
	 * <b>float fromXType</b> for use with fromXValue to determine the x start point of the animation.<br>
	 * <b>float toXType</b> for use with toXValue to determine the x end point of the animation.<br>
	 * <b>float fromYType</b> for use with fromYValue to determine the y start point of the animation.<br>
	 * <b>float toYType</b> for use with toYValue to determine the y end point of the animation.<br>

	 * @param view la vista que animas,
	 * @param fromXType actual type valor x INICIAL,
	 * @param toXType actual type valor x FINAL
	 * @param fromYType actual type valor y INICIAL
	 * @param toYType actual type valor y FINAL
	 * @param duration duracíon de entrar o salir no son la total con el delay and sigue vivando
	 * @param startOffset delay initial at he print the txt
	 * @return <a href="http://developer.android.com/reference/android/view/animation/Animation.html > Constructure for entrar y salir of a vista</a>
	 */
	public static Animation goInAndGoOutNotStartAnimation(View view, float fromXType, float toXType, float fromYType, float toYType, int duration, int startOffset, boolean revert)
	{
		// The view is made visible first so a hidden view can show the motion. Only visibility
		// changes here; the caller must start the returned animation.
		view.setVisibility(View.VISIBLE);
		// RELATIVE_TO_SELF makes each value a fraction of the view's own size. For example, from
		// -1.0 to 0 on X slides in from one full width to the left.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromXType,Animation.RELATIVE_TO_SELF, toXType, 
				Animation.RELATIVE_TO_SELF, fromYType ,Animation.RELATIVE_TO_SELF, toYType); 
		//sets the duration of the animation
		animation.setDuration(duration);
		// With revert, one repeat in REVERSE mode plays forward and then back. It ends at
		// startOffset + 2 × duration, for example 200 + 2 × 500 = 1200 ms. Without revert the
		// REVERSE mode has no effect.
		if (revert)
			animation.setRepeatCount(1); //animate two times
		
		animation.setStartOffset(startOffset);
		animation.setRepeatMode(Animation.REVERSE);
		// fillAfter keeps the final transform. With revert, that final transform is the starting
		// position.
		animation.setFillAfter(true);
		return animation;
	}
	
	/**
	 * Start animación or initial posición<br>
	 *  <b>float fromXType</b> for use with fromXValue to determine the x start point of the animation.<br>
	 * <b>float toXType</b> for use with toXValue to determine the x end point of the animation.<br>
	 * <b>float fromYType</b> for use with fromYValue to determine the y start point of the animation.<br>
	 * <b>float toYType</b> for use with toYValue to determine the y end point of the animation.<br>

	 * @param view la vista que animas,
	 * @param fromXType actual type valor x INICIAL,
	 * @param toXType actual type valor x FINAL
	 * @param fromYType actual type valor y INICIAL
	 * @param toYType actual type valor y FINAL
	 * @param duration duracíon de entrar o salir no son la total con el delay and sigue vivando
	 * @param startOffset delay initial at he print the txt
	 * @return <a href="http://developer.android.com/reference/android/view/animation/Animation.html > Constructure for entrar y salir of a vista</a>
	 */
	public static Animation goInAndGoOut(View view, float fromXType, float toXType, float fromYType, float toYType, int duration, int startOffset, boolean revert)
	{
		view.setVisibility(View.VISIBLE);
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF , fromXType,  Animation.RELATIVE_TO_SELF, toXType, 
				Animation.RELATIVE_TO_SELF, fromYType ,   Animation.RELATIVE_TO_SELF, toYType); 
		//sets the duration of the animation
		animation.setDuration(duration);
		if (revert)
			animation.setRepeatCount(1); //animate two times
		
		animation.setStartOffset(startOffset);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		return animation;
	}
	
	/**Escalamiento de view<br>
	 * @param View view
	 * <br>
	 * @param float fromXScale<br>
	 * @param float toXScale<br>
	 * @param float fromYScale<br>
	 * @param float toYScale<br>
	 * @param int duration Duration of animation [0 nolimit -time ... n ms]<br>
	 * @param int startOffset<br>
	 * @param float percentagePivotX no se usa, el pivote es siempre el centro de la vista<br>
	 * @param float percentagePivotY no se usa, el pivote es siempre el centro de la vista<br>
	 * 
	 * @return Animation
	 */
	public static Animation scaleOut(View view, float fromXScale, float toXScale, float fromYScale, float toYScale, int duration, int startOffset, float percentagePivotX, float percentagePivotY)
	{
		view.setVisibility(View.VISIBLE);
		// The pivot is fixed at 0.5/0.5 of the view itself, its centre, so percentagePivotX and
		// percentagePivotY have no effect.
		Animation animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		//sets the duration of the animation
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		return animation;
	}
	/** Entra e sale un listView
	 * @param listView,
	 * @param fromXType,
	 * @param toXType,
	 * @param fromYType
	 * @param toYType
	 * @param duration
	 * @param delayBetweenViews,
	 * @param revert
	 * 
	 * @return
	 */
	public static Animation goInAndOutMultiple(List<View> listView, int fromXType, int toXType, int fromYType, int toYType, int duration, int delayBetweenViews, boolean revert)
	{
		int delayActual = 0;
		Animation animationMine = null; //An animation defines the transformation to apply to an View over a given period of time.
		for (View view : listView) 
		{
			// Each view starts delayBetweenViews after the previous one. Three views with 150 ms
			// start at 0, 150 and 300 ms.
			animationMine = AnimationMine.goInAndGoOut(view, fromXType, toXType, fromYType, toYType, duration, delayActual, revert);
			delayActual += delayBetweenViews;
			view.startAnimation(animationMine);
		}
		// Returns the last view's animation, or null when the list is empty.
		return animationMine;
	}
	
	/** Entra e sale un listView
	 * @param listView,
	 * @param fromXType,
	 * @param toXType,
	 * @param fromYType
	 * @param toYType
	 * @param duration
	 * @param delayBetweenViews,
	 * @param revert
	 * @param arraySounds sonido a reproducir al terminar la animacion de cada vista
	 * 
	 * @return
	 */
	public static Animation goInAndOutMultiple(List<View> listView, int fromXType, int toXType, int fromYType, int toYType, int duration, int delayBetweenViews, boolean revert, int [] arraySounds)
	{
		int delayActual = 0;
		Animation animationMine = null; //An animation defines the transformation to apply to an View over a given period of time.
		int i = 0;
		for (View view : listView) 
		{
			animationMine = AnimationMine.goInAndGoOut(view, fromXType, toXType, fromYType, toYType, duration, delayActual, revert);
			// arraySounds needs at least one entry per view. Each sound plays when that view's
			// first pass ends, which is midway when revert is set. For example, the second view
			// with delay 150 and duration 500 plays at 650 ms.
			Sound.playDelayed(arraySounds[i], false, delayActual+ duration, view);
			delayActual += delayBetweenViews;
			view.startAnimation(animationMine);
			i++;
		}
		return animationMine;
	}
	
	
	/**
	 * Construye una animacion aparecer o desaparecer o dado un grafico<br>
	 * <br>
	 * @param View view
	 * @param boolean typeAppear<br>
	 * <li>While in =true</li>
	 * <li>While out =false</li>
	 * @param int duration <br>
	 * @param int startOffset number of ms to wait before anim transformation
	 * @return Animation animation
	 */
	public static Animation alphaAnimationIn(View view, boolean typeAppear, int duration, int startOffset)
	{
		view.setVisibility(View.VISIBLE);
		AlphaAnimation animation;
		if (typeAppear)
			animation = new AlphaAnimation(0, 1);
		else 
			animation = new AlphaAnimation(1, 0);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		return animation;
	}
	
	/**
	 * Construye una animacion dado una ListaViews<br>
	 * <br>
	 * @param List<View> 
	 * @return Animation
	 */
	public static Animation alphaAnimation(List<View> listaViews)
	{
		// One Animation instance is started on every view so they blink in step. A repeat count of
		// -1 keeps it going until the view's animation is cleared. Each pass takes 1000 ms.
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(1000);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.REVERSE);
		for (View v : listaViews) 
		{
			v.startAnimation(animation);
		}
		return animation;
	}
	
	/**
	 * Construye una animacion dado una ListaViews<br>
	 * <br>
	 * @param List<View> 
	 * @param int times repeat
	 * @return Animation
	 */
	public static Animation alphaAnimation(List<View> listaViews, int nTimes)
	{
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(1000);
		// nTimes counts repeats after the first pass. With nTimes 2 the views go 1→0, 0→1 and 1→0,
		// which takes 3000 ms. Without fillAfter the views return to their normal alpha when it
		// ends.
		animation.setRepeatCount(nTimes);
		animation.setRepeatMode(Animation.REVERSE);
		for (View v : listaViews) 
		{
			v.startAnimation(animation);
		}
		return animation;
	}
	
	
	/**
	 * Construye una animacion dado una vista<br>
	 * <br>
	 * @param View view
	 * @param float minTransparence <br>
	 * <pre> fromAlpha = 1
	 * toAlpha = minTransparence
	 * duration = 1000
	 * fillAfter = true</pre>
	 * @return Animation Construye una animacion <a href="http://developer.android.com/reference/android/view/animation/AlphaAnimation.html">AlphaAnimation</a>
	 */
	public static Animation alphaAnimation(View view, float minTransparence)
	{
		// fillAfter keeps the alpha at minTransparence. A value of 0 leaves the view invisible but
		// still VISIBLE.
		AlphaAnimation animation = new AlphaAnimation(1, minTransparence);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		return animation;
	}
}
