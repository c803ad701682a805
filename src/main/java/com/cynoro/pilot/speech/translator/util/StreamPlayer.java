/*
 * Plays audio URLs one at a time through a single MediaPlayer, queuing URLs that arrive while one
 * is loading or playing. The playTts overloads build a text-to-speech request URL from the session
 * user's token and play it only when that user has TTS enabled. When playback completes the player
 * is released and the next queued URL is played; stop releases the player and empties the queue.
 * isBusy decides between starting playback and queuing.
 */
package com.cynoro.pilot.speech.translator.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.VoiceSpeedType;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;

import java.util.ArrayDeque;
import java.util.Queue;

public final class StreamPlayer {

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile StreamPlayer instance;

    public static StreamPlayer getInstance() {
        StreamPlayer instance = StreamPlayer.instance;
        if (instance == null) {
            synchronized (StreamPlayer.class) {
                instance = StreamPlayer.instance;
                if (instance == null) {
                    StreamPlayer.instance = instance = new StreamPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Set in playUrl before the player is built and cleared only in releasePlayer; while true, new
     * URLs are queued.
     */
    private boolean isBusy = false;
    private MediaPlayer mediaPlayer;
    /**
     * FIFO; poll returns null when empty, and play(null) then does nothing because
     * TextUtils.isEmpty(null) is true.
     */
    private Queue<String> queue = new ArrayDeque<>();

    /**
     * stop is called only while playing; reset and release follow. If any of these throws
     * IllegalStateException, the field is still nulled and isBusy is already false.
     */
    private void releasePlayer() {
        isBusy = false;

        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                Log.e("SpeechTranslatorAppLog", "StreamPlayer Error! ", e);
            }
        }
    }

    public void playTts(String text, String language, GenderType gender) {
        UserSession userSession = UserSession.getInstance();
        User u = userSession.getUser();
        if (u.isTTSEnabled()) {
            // Only the request URL is taken from the Retrofit call; the call is not executed here,
            // as MediaPlayer fetches the audio from the URL itself.
            String url = NetworkApiUtil.getJsonServices().getTTS(u.getToken(), language, text, gender, null, VoiceSpeedType.normal, null).request().url().toString();
            play(url);
        }
    }

    public void playTts(String text, String language, SourceType sourceType) {
        UserSession userSession = UserSession.getInstance();
        User u = userSession.getUser();
        if (u.isTTSEnabled()) {
            // The gender comes from the user profile, not from the caller.
            String url = NetworkApiUtil.getJsonServices().getTTS(u.getToken(), language, text, u.getGender(), sourceType, VoiceSpeedType.normal, null).request().url().toString();
            play(url);
        }
    }

    public void playTts(String text, String language, GenderType gender, SourceType sourceType) {
        UserSession userSession = UserSession.getInstance();
        User u = userSession.getUser();
        if (u.isTTSEnabled()) {
            String url = NetworkApiUtil.getJsonServices().getTTS(u.getToken(), language, text, gender, sourceType, VoiceSpeedType.normal, null).request().url().toString();
            play(url);
        }
    }

    public void playTts(String text, String language, GenderType gender, boolean lowVolume, SourceType sourceType, String voice) {
        UserSession userSession = UserSession.getInstance();
        User u = userSession.getUser();
        if (u.isTTSEnabled()) {
            // Conversation audio is requested at fast speed; every other source uses normal speed.
            if (sourceType.equals(SourceType.conversation)) {
                String url = NetworkApiUtil.getJsonServices().getTTS(u.getToken(), language, text, gender, sourceType, VoiceSpeedType.fast, voice).request().url().toString();
                play(url, lowVolume);
            } else {
                String url = NetworkApiUtil.getJsonServices().getTTS(u.getToken(), language, text, gender, sourceType, VoiceSpeedType.normal, voice).request().url().toString();
                play(url, lowVolume);
            }
        }
    }

    public void play(String url) {
        play(url, false);
    }

    public void play(String url, boolean lowVolume) {
        // lowVolume plays at 0.05f, about 5% volume, instead of 1.0f. Playback speed is
        // unaffected.
        if (lowVolume)
            playUrl(url, 0.05f);
        else
            playUrl(url, 1.0f);
    }

    public void playUrl(String url, float volume) {
        if (!TextUtils.isEmpty(url)) {
            // Queued entries keep only the URL, so they later go through play(url) at volume 1.0f
            // whatever volume was asked for.
            if (!isBusy) {
                try {
                    isBusy = true;

                    mediaPlayer = new MediaPlayer();

                    mediaPlayer.setOnPreparedListener(mp -> {
                        isBusy = true;
                        mp.start();
                    });
                    // A voice call stream is used while a Bluetooth headset is connected, the
                    // music stream otherwise; MediaPlayer needs this set before preparing.
                    mediaPlayer.setAudioStreamType(BluetoothHeadsetController.getInstance().isConnectedToHeadset() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(volume, volume);
                    mediaPlayer.setDataSource(url);
                    // Chains playback: release this player, then play the next queued URL, which
                    // is a no-op when the queue is empty.
                    mediaPlayer.setOnCompletionListener(mp -> {
                        releasePlayer();
                        play(queue.poll());
                    });
                    // Returns at once; playback starts in the prepared listener.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    // Any setup failure calls stop, which also clears every queued URL.
                    stop();
                    Log.e("StreamPlayer", e.getMessage());
                }
            } else {
                queue.add(url);
            }
        }
    }

    public void stop() {
        releasePlayer();

        if (queue != null) {
            queue.clear();
        }
    }
}
