/*
 * Four independent checks, each building its objects directly with no server. They cover how a
 * spring and an accelerated loop move, where a matrix puts an animation, the frame rate a loop
 * thread keeps, and whether a session counts as live.
 */
package com.gm.f1.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cars.animation.Animation;
import com.gm.f1.cars.concurrence.ThreadFather;
import com.gm.f1.cars.objects.Objeto;
import com.gm.f1.cars.objects.ObjetoPhysics;
import com.gm.f1data.data.Session;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older sprite engine's movements and frame rate, and the older data layer's live session. */
@RunWith(RobolectricTestRunner.class)
public class MotionTest {

	@Test
	public void aSpringStartedLeftSwingsBothWaysAndAnAcceleratedLoopRestartsWhereItBegan() {
		ObjetoPhysics spring = new ObjetoPhysics(0, 0, 10, 10, ObjetoPhysics.STATE_SPRING_MOVEMENT);
		spring.setVelocityX(-2f);
		spring.setAcelerationX(1f);
		// Starts below any positive velocity, so the maximum shows whether the spring ever moved
		// right.
		float rightmost = -1;
		// Starting from velocity -2 with acceleration 1, six updates must turn the velocity
		// positive at least once.
		for (int i = 0; i < 6; i++) {
			spring.updatePosition();
			rightmost = Math.max(rightmost, spring.getVelocityX());
		}
		assertTrue(rightmost > 0);

		ObjetoPhysics loop = new ObjetoPhysics(50, 40, 10, 10, ObjetoPhysics.STATE_ACELERATE_LOOP_MOVEMENT);
		loop.setAcelerationX(1f);
		// After one update the accelerated loop's x must be back at its starting 50.
		loop.updatePosition();
		assertEquals(50f, loop.getX(), 0f);
	}

	@Test
	public void anAnimationPaintedWithAGivenMatrixDrawsWhereThatMatrixPutsIt() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		Matrix matrix = new Matrix();
		matrix.postTranslate(5, 7);
		new Animation(Arrays.asList(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), 1000, 1, 1).paint(canvas, matrix);
		// The canvas shadow records draw calls as text, so the matrix's translation shows in the
		// description.
		String drawn = shadowOf(canvas).getDescription();
		assertTrue(drawn, drawn.contains("translate 5.0 7.0"));
	}

	@Test
	public void aLoopThreadKeepsTheFrameRateItWasGiven() {
		ThreadFather thread = new ThreadFather() {
			protected void action(Objeto obj) {}
			public void actionBeforeFor() {}
			protected void actionAfterFor() {}
			public void resetThread() {}
			{
				setFps(30);
				// Runs in the instance initializer, so the rate is set and applied while the
				// thread is being constructed.
				fpsController();
			}
		};
		assertEquals(30, thread.getFps());
	}

	@Test
	public void theSessionRunningNowIsLive() {
		Session live = new Session();
		live.setSession_id(10012L);
		live.setStatus((long) FinderObjectFromF1Data.STATUS_RACE_ACTUAL_RUNNING);
		FinderObjectFromF1Data.setSessionResultsLive(live);
		Session shown = new Session();
		// A separately boxed Long with the same value, so the session must be matched by the value
		// of its id, not by reference.
		shown.setSession_id(new Long(10012));
		assertTrue(FinderObjectFromF1Data.isLiveThisSession(shown));
	}
}
