/*
 * Plays a list of asset clips one after another through a single MediaPlayer. setup creates the
 * player and installs a completion listener that advances currentIndex and plays the next clip;
 * after the last clip it clears the list and releases the player. setup does not start playback,
 * so a caller begins the chain with playClip, and setup must run again after release has dropped
 * the player.
 */
package com.ss.digitmatrix;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class VoicePlayer {
	private AssetManager assets;
	private File[] clipFiles;
	private String[] clipNames;
	private MediaPlayer player;
	private int currentIndex;

	private static String TAG = "Speaker";

	/**
	 * Clearing the field makes a second call do nothing.
	 */
	public void release() {
		if (this.player!=null) {
			if (this.player.isPlaying()) player.stop();
			this.player.reset();
			this.player.release();
			this.player = null;
		}

	} // release()

	public void playClip(int m) {
		try {

			// reset returns the player to idle so setDataSource can be called for each new clip.
			player.reset();

			if (assets==null) {
				this.player.setDataSource(clipFiles[m].getAbsolutePath());
			}
			else {

				if (this.clipNames[m]==null) {
					Log.d(TAG, "clipNames["+m+"]="+this.clipNames[m]);
				}

				AssetFileDescriptor afd;
				// The descriptor gives an offset and length inside the packaged asset, and the
				// finally block closes it whether or not setDataSource throws.
				afd = assets.openFd(this.clipNames[m]);
				try {
					this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				} finally {
					afd.close();
				}
			}

			player.setLooping(false);
			// prepare blocks until the clip is ready; an IOException skips start, so no completion
			// fires and the chain stops.
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	} // playClip()

	public void setup(Context context, String[] clipNames, int currentIndex) {
		this.assets = context.getAssets();
		this.clipNames = clipNames;
		this.currentIndex = currentIndex;

		player = new MediaPlayer();

		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// e.g. three names starting at index 0 play clips 0, 1 and 2, then the list is
				// cleared and the player released.
				VoicePlayer.this.currentIndex++;

				if (VoicePlayer.this.currentIndex < VoicePlayer.this.clipNames.length) {
					playClip(VoicePlayer.this.currentIndex);
				} else {
					VoicePlayer.this.currentIndex = 0;
					VoicePlayer.this.clipNames = null;
					release();
				}
			}
		});

		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
				Log.d(TAG, "MediaPlayer onError(): what="+what+", extra="+extra);
				// Returning true marks the error as handled, so MediaPlayer does not call the
				// completion listener afterwards.
				return true;
			}

		});

		player.reset();
	} // setup()
} // VoicePlayer
