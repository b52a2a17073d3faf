/*
 * Plays short sound effects through one static SoundPool, loading each sound once and remembering
 * its pool id. A sound is named either by a raw resource id or by a file name. playByName and
 * ensureLoaded try the name as a raw resource first and fall back to a file in AppConfig.soundDir.
 * init must run before any load or play, because the load paths read the id maps without null
 * checks. Playback is skipped while the sound setting is not "OPEN".
 */
package com.branelia.kingdoms2.audio;

import android.media.AudioManager;
import android.media.SoundPool;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.GameSettings;

import java.io.File;
import java.util.HashMap;

public final class SoundEffects
{

    /*
     * SoundPool管理的短促声音资源，可加载内置raw资源或sd卡上的音频文件
     */
    private static SoundPool soundPool;
    // id (soundToPlay)
    private static HashMap streamIds = new HashMap();
    /**
     * Maps raw resource id to SoundPool sound id; only non-zero ids are stored, so a failed load
     * is tried again on the next call.
     */
    private static HashMap loadedIds;
    /**
     * Maps file path to SoundPool sound id and is filled the same way.
     */
    private static HashMap loadedNames;

    public static void init()
    {
        // At most four effects sound at once, all on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        loadedIds = new HashMap();
        loadedNames = new HashMap();
    }

    public static void playById(int soundId)
    {
        if ("OPEN".equals(GameSettings.soundState))
        {
            if (loadById(soundId))
            {
                playStream((Integer)SoundEffects.loadedIds.get(soundId));
            }
        }
    }

    public static void playByName(String filePath)
    {
        // 尝试读取raw资源
        int soundId = GameContext.getInstance().getIdentifier(filePath, "raw");
        if (soundId > 0)
        {
            playById(soundId);
        }
        else
        {
            if ("OPEN".equals(GameSettings.soundState))
            {
                if (loadByName(filePath))
                {
                    playStream((Integer)SoundEffects.loadedNames.get(filePath));
                }
            }
        }
    }

    public static void stopBoxSound()
    {
        // streamIds以SoundPool加载后的id为key
        Object loadedId = null == loadedIds ? null : loadedIds.get(R.raw.box_stop);
        // Only the latest stream started for the box_stop sound can be stopped, because playStream
        // overwrites the stored stream id each time.
        if (null != loadedId && streamIds.containsKey(loadedId))
        {
            soundPool.stop((Integer)streamIds.get(loadedId));
        }
    }

    private static void playStream(int soundToPlay)
    {

        // Volume follows the device music volume as a fraction of its maximum; for example, 6 of
        // 15 gives 0.4 on both channels.
        AudioManager mgr = (AudioManager)GameContext.getInstance()
            .getSystemService(android.content.Context.AUDIO_SERVICE);
        // 得到当前的音量
        float streamVolume = mgr
            .getStreamVolume(AudioManager.STREAM_MUSIC);
        // 除以最大音量
        streamVolume = streamVolume
                / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int priority = 1;
        int loop = 0;
        float rate = 1.0f;
        int streamId = soundPool.play(soundToPlay, streamVolume, streamVolume,
            priority, loop, rate);
        // The map is keyed by pool sound id, so an earlier stream id for the same sound is
        // replaced.
        streamIds.put(soundToPlay, streamId);
    }

    /**
     * Loads without playing and reports whether the sound is available, so a later play call finds
     * it cached.
     */
    public static boolean ensureLoaded(String filePath)
    {
        // 尝试读取raw资源
        int id = GameContext.getInstance().getIdentifier(filePath, "raw");
        if (id > 0)
        {
            return loadById(id);
        }
        else
        {
            return loadByName(filePath);
        }
    }

    private static boolean loadById(int soundId)
    {
        if (!loadedIds.containsKey(soundId))
        {
            int id = soundPool.load(GameContext.getContext(), soundId, 1);
            // A zero id is not cached, so the load is attempted again on the next call.
            if (id != 0)
            {
                loadedIds.put(soundId, id);
            }
        }
        return loadedIds.containsKey(soundId);
    }

    private static boolean loadByName(String name)
    {
        if (!loadedNames.containsKey(name))
        {
            File file;
            try
            {
                // Exceptions from the file lookup or the load are printed and leave the name
                // uncached, so the method returns false.
                file = GameContext.getFileStorage().findFile(name, AppConfig.soundDir);
                if (null != file)
                {
                    int id = soundPool.load(file.getAbsolutePath(), 1);
                    if (id != 0)
                    {
                        loadedNames.put(name, id);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return loadedNames.containsKey(name);
    }
}
