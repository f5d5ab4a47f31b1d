// A plain stand-in for the AppRTC audio routing helper (org.appspot.apprtc.AppRTCAudioManager), a
// library that no package registry serves. It switches the phone to communication mode with the
// speaker phone while started and restores the previous mode on stop. Only the members this app
// calls are here.
package org.appspot.apprtc;

import android.content.Context;
import android.media.AudioManager;

import java.util.Collections;
import java.util.Set;

public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private boolean running;
    private int savedMode;
    private boolean savedSpeakerphone;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        if (running || audioManager == null) {
            return;
        }
        running = true;
        savedMode = audioManager.getMode();
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        if (events != null) {
            events.onAudioDeviceChanged(AudioDevice.SPEAKER_PHONE,
                    Collections.singleton(AudioDevice.SPEAKER_PHONE));
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedMode);
    }
}
