/*
 * Plays one asset video on a surface view and calls the listener once, either when playback ends
 * or, if skipping is on, when a touch is lifted. setVideo prepares and starts the player
 * synchronously. The surface callbacks attach and detach the display as the surface comes and
 * goes. finish releases the player and sets it to null, and the later callbacks check for that.
 */
package com.drarorex.mobile300;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one asset video on its surface and reports its end, or a touch when skipping is allowed.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private MediaPlayer mPlayer = new MediaPlayer();
	private OnFinishListener mListener;
	private boolean mCanSkip;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
		mPlayer.setOnCompletionListener(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		mListener = listener;
	}

	public void SetCanSkip(boolean canSkip) {
		mCanSkip = canSkip;
	}

	public void setVideo(AssetFileDescriptor fd) throws IOException {
		mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		mPlayer.prepare();
		mPlayer.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is consumed because this returns true, but only a lift ends playback, and
		// only after SetCanSkip(true).
		if (mCanSkip && event.getAction() == MotionEvent.ACTION_UP) {
			finish();
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	private void finish() {
		// The null check makes finish run only once, so a completion after a skip, or a second
		// tap, reports nothing.
		if (mPlayer == null) {
			return;
		}
		mPlayer.release();
		mPlayer = null;
		if (mListener != null) {
			mListener.onVideoFinish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// After finish the player is gone, so a recreated surface has nothing to attach.
		if (mPlayer != null) {
			mPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mPlayer != null) {
			mPlayer.setDisplay(null);
		}
	}
}
