// Stand-in for iFlytek MSC SpeechSynthesizer: no audio; "speaks" a text on the main thread in
// ten steps (100 ms per character, at least 1 s): onSpeakBegin, progress, onCompleted(null).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int STEPS = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int step;
    private long stepMs;
    private boolean speaking;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!speaking || paused) {
                return;
            }
            step++;
            int percent = step * 100 / STEPS;
            listener.onBufferProgress(percent, 0, text.length(), null);
            listener.onSpeakProgress(percent, 0, text.length() * step / STEPS);
            if (step >= STEPS) {
                speaking = false;
                listener.onCompleted(null);
            } else {
                handler.postDelayed(this, stepMs);
            }
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        // Values are stored but nothing here reads them, so speed, voice and volume leave the
        // timing alone; the real engine applies them.
        params.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        handler.removeCallbacks(tick);
        this.text = text == null ? "" : text;
        this.listener = listener;
        this.step = 0;
        // Pacing comes from text length alone: 25 characters give max(1000, 2500) / 10 = 250 ms
        // per step, 2.5 s in all.
        this.stepMs = Math.max(1000L, this.text.length() * 100L) / STEPS;
        this.speaking = true;
        this.paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speaking && SpeechSynthesizer.this.listener == listener) {
                    listener.onSpeakBegin();
                    handler.postDelayed(tick, stepMs);
                }
            }
        });
        // Always 0, the success code, whereas the real call can return an error code.
        return 0;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(tick, stepMs);
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        speaking = false;
        handler.removeCallbacks(tick);
        return true;
    }
}
