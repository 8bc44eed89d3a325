package net.meldarix.app.inventory.mvp.ui.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short sounds through a SoundPool. Each raw resource is loaded under a key of the caller's
 * choosing, and play takes that key.
 */
public class BeepPlayer {

    private final Context context;
    private final SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray();

    public BeepPlayer(Context context, int maxStreams) {
        this.context = context.getApplicationContext();
        this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    public void loadSound(int key, int rawRes) {
        soundIds.put(key, soundPool.load(context, rawRes, 1));
    }

    public void load(int key, int rawRes) {
        loadSound(key, rawRes);
    }

    /**
     * loop is the SoundPool repeat count: 0 plays once. A key that was never loaded plays nothing.
     */
    public void play(int key, int loop) {
        int soundId = soundIds.get(key, 0);
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
        }
    }
}
