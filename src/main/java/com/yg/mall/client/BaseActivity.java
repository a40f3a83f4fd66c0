/*
 * Base activity that passes each message sent to its handler into the overridable handlerMessage
 * hook. Once startRequestTimer is called, it also calls the overridable handlerTimerTask hook
 * every second from a Timer.
 */
package com.yg.mall.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends FragmentActivity{
	protected Timer mTimer;
	/**
	 * The activity holds this listener in a field, so the weak reference in StaticHandler stays
	 * valid as long as the activity does.
	 */
	private MessageListener netServerMessageListener = new MessageListener() {
		@Override
		public void handleMessage(Message msg) {
			handlerMessage(msg);
		}
	};
	protected Handler MIHandler = new StaticHandler(netServerMessageListener);
	
	protected void handlerMessage(Message msg) {
		
	}
	
	protected void handlerTimerTask() {
		
	}

	public static interface MessageListener{
		public void handleMessage(Message msg);
	}
	
	public static class StaticHandler extends Handler{
		WeakReference<MessageListener> listener;
		
		public StaticHandler(MessageListener l) {
			listener = new WeakReference<MessageListener>(l);
		}
		
		public StaticHandler(Looper looper, MessageListener l) {
			super(looper);
			listener = new WeakReference<MessageListener>(l);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// If the listener has been garbage collected, the message is silently dropped.
			MessageListener l = listener.get();
			if (l != null) {
				l.handleMessage(msg);
			}
		}
	}
	
	public void cancelRequestTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A cancelled Timer cannot schedule again, so the field is cleared for startRequestTimer
		// to create a new one.
		mTimer = null;
	}

	public void startRequestTimer() {
		// Cancels any earlier timer so only one runs at a time.
		cancelRequestTimer();
		mTimer = new Timer();
		// Runs immediately, then every 1000 ms on the Timer's own thread, not the UI thread.
		mTimer.schedule(new MyTimerTask(), 0, 1000);
	}

	class MyTimerTask extends TimerTask {
		public void run() {
			handlerTimerTask();
		}
	}
	
	/**
	 * 设置TextView
	 * @param view
	 * @param str
	 */
	protected void setTextView(TextView view, String str) {
		if (view != null) {
			// Null and empty strings both clear the text.
			if (TextUtils.isEmpty(str))
				view.setText("");
			else
				view.setText(str);
		}
	}
}
