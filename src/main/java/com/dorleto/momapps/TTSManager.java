/*
 * Wraps one TextToSpeech engine: init starts it and its callback sets isLoaded, and initQueue
 * speaks only once that flag is true, so text sent earlier is dropped silently.
 */
package com.dorleto.momapps;

import android.content.Context;
import android.speech.tts.TextToSpeech;

// Speaks text through the device's TextToSpeech engine once it reports itself ready.
public class TTSManager {
	private TextToSpeech mTts;
	private boolean isLoaded = false;

	public void init(Context context) {
		mTts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				// A failed start leaves the flag false, so nothing is ever spoken.
				isLoaded = status == TextToSpeech.SUCCESS;
			}
		});
	}

	// Speaks text as a new queue, dropping whatever was still being spoken.
	public void initQueue(String text) {
		if (isLoaded) {
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
		}
	}
}
