/*
 * Plays interval cues through one shared tone generator, and vibrates through the system vibrator
 * service.
 */
package com.belritor.run.services;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import app.model.ActivityType;

/** The cues at the end of a workout interval: short high beeps, a longer low one, a vibration. */
public final class SoundUtils {
    /**
     * Created on the first cue and reused for every later one, playing on the music stream at full
     * volume.
     */
    private static ToneGenerator tones;

    private static void play(int tone, int millis) {
        if (tones == null) tones = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        // startTone returns at once, and the tone stops by itself after millis.
        tones.startTone(tone, millis);
    }

    public static void countdownHigh(Context context, ActivityType mode) {
        play(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public static void countdownLow(Context context, ActivityType mode) {
        play(ToneGenerator.TONE_SUP_DIAL, 500);
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // On a device without a vibrator service this gives null, and then nothing happens.
        if (vibrator != null) vibrator.vibrate(millis);
    }
}
