/*
 * Plays raw sound resources through a pool of at most four simultaneous streams, caching each
 * resource's sound id in a sparse array so the same file is loaded into the pool only once.
 */
package app.ads.init;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the game's short raw sounds through one SoundPool. A sound is loaded on its first use.
 */
public class SoundPlayer {

    private final Context context;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    /**
     * Raw resource id to SoundPool sound id; 0 means not loaded yet.
     */
    private final SparseIntArray soundIds = new SparseIntArray();

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Synchronized because the coin count plays from its own thread.
     */
    public synchronized void play(int rawResource) {
        // SparseIntArray.get returns 0 for an absent key, which doubles as the not-loaded mark.
        int soundId = soundIds.get(rawResource);
        if (soundId == 0) {
            soundId = soundPool.load(context, rawResource, 1);
            soundIds.put(rawResource, soundId);
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
