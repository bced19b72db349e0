// Stand-in for the cocos2d engine's sound engine (not the real engine): effects and looped music
// through android.media.SoundPool at the volumes set.
package org.cocos2d.h;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class a {
    private static a shared;
    private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    /** Raw resource id to SoundPool sound id. */
    private final HashMap<Integer, Integer> sounds = new HashMap<>();
    /** Sounds asked to play before they finished loading: sound id to whether it loops. */
    private final HashMap<Integer, Boolean> waiting = new HashMap<>();
    private float effectsVolume = 1;
    private float musicVolume = 1;
    private int musicStream;
    private int musicSound;

    private a() {
        pool.setOnLoadCompleteListener((soundPool, sound, status) -> {
            Boolean loop = waiting.remove(sound);
            if (loop != null && status == 0) play(sound, loop);
        });
    }

    public static a a() {
        if (shared == null) shared = new a();
        return shared;
    }

    public void a(float volume) {
        effectsVolume = volume;
    }

    public void b(float volume) {
        musicVolume = volume;
        if (musicStream != 0) pool.setVolume(musicStream, volume, volume);
    }

    /** Preloads the raw resource. */
    public void a(Context context, int resource) {
        load(context, resource);
    }

    public void b(Context context, int resource) {
        play(load(context, resource), false);
    }

    /** Music: one stream at the music volume, replacing the one before. */
    public void a(Context context, int resource, boolean loop) {
        if (musicStream != 0) pool.stop(musicStream);
        musicStream = 0;
        musicSound = load(context, resource);
        play(musicSound, loop);
    }

    public void b() {
        pool.autoPause();
    }

    public void c() {
        pool.autoResume();
    }

    private int load(Context context, int resource) {
        return sounds.computeIfAbsent(resource, r -> pool.load(context, r, 1));
    }

    private void play(int sound, boolean loop) {
        float volume = sound == musicSound ? musicVolume : effectsVolume;
        int stream = pool.play(sound, volume, volume, 1, loop ? -1 : 0, 1f);
        if (stream == 0) waiting.put(sound, loop);
        else if (sound == musicSound) musicStream = stream;
    }
}
