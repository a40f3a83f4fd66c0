/*
 * Robolectric tests for BaseActivity. They check that the app's launch intent opens it, that
 * handler messages reach handlerMessage, that restarting the request timer cancels and replaces
 * the old Timer while cancelling clears it, and how setTextView treats null text or a null view.
 * Screen records the last message code and counts timer ticks.
 */
package com.yg.mall.client;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	static class Screen extends BaseActivity {
		int got;
		/**
		 * A count of 2 makes requestTimer wait for two handlerTimerTask calls, so the timer must
		 * repeat rather than fire once.
		 */
		CountDownLatch ticks = new CountDownLatch(2);
		@Override protected void handlerMessage(Message msg) { got = msg.what; }
		@Override protected void handlerTimerTask() { ticks.countDown(); }
	}

	@Test public void launch() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		String pkg = app.getPackageName();
		assertEquals(BuildConfig.APPLICATION_ID, pkg);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(Robolectric.buildActivity(BaseActivity.class, intent).setup().get().isFinishing());
	}

	@Test public void messages() {
		Screen s = Robolectric.buildActivity(Screen.class).setup().get();
		s.MIHandler.sendEmptyMessage(7);
		// Robolectric's main looper holds posted messages until idled; without this, got would
		// still be 0.
		ShadowLooper.idleMainLooper();
		assertEquals(7, s.got);
	}

	@Test public void requestTimer() throws Exception {
		Screen s = new Screen();
		s.startRequestTimer();
		Timer first = s.mTimer;
		assertTrue(s.ticks.await(5, TimeUnit.SECONDS));
		s.startRequestTimer();
		assertNotSame(first, s.mTimer);
		assertCancelled(first);
		Timer second = s.mTimer;
		s.cancelRequestTimer();
		assertNull(s.mTimer);
		assertCancelled(second);
		// A second cancel, with mTimer already null, must not throw.
		s.cancelRequestTimer();
	}

	/**
	 * A cancelled Timer throws IllegalStateException from schedule, but a live one accepts the
	 * task and reaches fail.
	 */
	private static void assertCancelled(Timer t) {
		try {
			t.schedule(new TimerTask() { public void run() {} }, 0);
			fail("timer still running");
		} catch (IllegalStateException expected) {
		}
	}

	@Test public void setTextView() {
		Screen s = new Screen();
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		s.setTextView(view, "gold");
		assertEquals("gold", view.getText().toString());
		s.setTextView(view, null);
		assertEquals("", view.getText().toString());
		s.setTextView(null, "x");
	}
}
