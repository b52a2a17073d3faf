/*
 * Plays looping background tracks from raw resources named by resource id, through one
 * MediaPlayer, and cross-fades between them in 0.2 volume steps. play pushes a track id on a stack
 * and starts a fade-in chain. resumePrevious pops the top id and starts a fade-out chain toward
 * the track beneath it, or toward silence when the stack empties. Each chain re-posts FadeInTask
 * or FadeOutTask on the GameContext handler every fadeDelay ms until its timestamp field is reset
 * to 0. startTrack loads each new track, and PrepareListener starts it when music is enabled.
 */
package com.branelia.kingdoms2.audio;

import android.media.MediaPlayer;
import android.net.Uri;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.config.GameSettings;

import java.util.Stack;

/**
 * 播放背景音乐
 */
public final class BackgroundMusic
{

    // 当前media player
    private MediaPlayer player;
    /**
     * Resource id of the track loaded into the player; 0 means none, which makes the next fade-in
     * start a track directly instead of fading one down first.
     */
    private int currentId = 0;
    private int fadeDelay = 10; // 每10ms更改一次声音
    /**
     * Raw stack of Integer track ids; the top is the track the game currently wants, and
     * resumePrevious restores the entries below it in reverse order.
     */
    private Stack trackStack = new Stack();
    /**
     * Both channels always move together, and leftVolume alone is tested as the fade level.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    /**
     * Besides acting as a pending flag, this start time is compared with fadeOutStart so that,
     * when both fades are pending, only the one that started earlier advances; with equal times
     * neither advances.
     */
    private long playStart = 0; // 0表示已经淡入完成
    private long fadeOutStart = 0; // 0表示已经淡出完成
    /**
     * Song id of the latest play request; fade-in chains for any other id stop.
     */
    private int fadeInId = 0;

    // singleton instance
    private static BackgroundMusic instance;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static BackgroundMusic getInstance()
    {
        if (null == instance)
        {
            instance = new BackgroundMusic();
        }

        return instance;
    }

    private BackgroundMusic()
    {
        player = new MediaPlayer();

    }

    // -----------------------------------------------------------------------//
    // 条件:playStart!=0
    final void fadeIn(int songId)
    {
        // A newer play request changes fadeInId, so a chain for an older id ends here without
        // re-posting, and the newest chain takes over.
        if (0 == playStart || songId != fadeInId)
        {
            return;// fade in完成，返回
        }
        // Steps only when no fade-out is pending or this fade-in began before it; otherwise the
        // step is skipped, but the chain still re-posts and waits.
        if (0 == fadeOutStart)
        {
            stepFadeIn(songId);
        }
        else if (playStart < fadeOutStart)
        {
            stepFadeIn(songId);
        }

        // 每隔delay ms触发一次
        GameContext.getInstance().getHandler()
            .postDelayed(new FadeInTask(this, songId), fadeDelay);
    }

    private void stepFadeIn(int songId)
    {
        // With nothing loaded, the new track starts at once at volume 0.1, and later steps take
        // the raise branch because currentId then equals songId.
        if (0 == currentId)
        {
            leftVolume = 0.1f;
            rightVolume = 0.1f;
            if (null != player)
            {
                player.setVolume(leftVolume, rightVolume);
            }
            startTrack(songId);
        }
        // 当前歌曲id!=即将淡入的id
        else if (currentId != songId)
        {
            // 当前音量<=0.1,表示前面已经形成完整的一轮
            if (leftVolume <= 0.1f)
            {
                // 如果当前播放器正在播放则暂停
                if (null != player && player.isPlaying())
                {
                    player.pause();
                }

                // The old track is now near silent, so the new one is loaded; currentId becomes
                // songId, and the following steps raise the volume.
                startTrack(songId);
            }
            // 声音没减完，则降低当前歌曲声音
            else
            {
                // From full volume this takes five steps, 1.0 to 0.8, 0.6, 0.4, 0.2 and about 0.0,
                // before the 0.1 test switches tracks.
                leftVolume -= 0.2f;
                rightVolume -= 0.2f;
                if (null != player)
                {
                    player.setVolume(leftVolume, rightVolume);
                }
            }
        }
        // 当前歌曲id==即将淡入id，则放大当前歌曲
        else
        {
            // 声音放大到头
            if (leftVolume >= 1.0f)
            {
                // fade in完成，playStart=0
                playStart = 0;
                return;
            }
            // Starting from 0.1, the level goes 0.3, 0.5, 0.7, 0.9 and 1.1; the step after it
            // reaches at least 1.0 clears playStart and ends the chain.
            leftVolume += 0.2f;
            rightVolume += 0.2f;

            if (null != player)
            {
                player.setVolume(leftVolume, rightVolume);
            }

        }

    }

    // -----------------------------------------------------------------//
    final void fadeOut(int songId)
    {
        // 没有淡出任务
        if (0 == fadeOutStart)
        {
            // A cleared fadeOutStart is the only stop condition for this chain, and only a
            // completed fade-out step or release clears it.
            return;
        }

        // 如果没有在淡入，则执行渐出task
        if (0 == playStart)
        {
            // Mirrors fadeIn: steps only when no fade-in is pending or this fade-out started
            // first.
            stepFadeOut(songId);

        }
        else if (fadeOutStart < playStart)
        {
            stepFadeOut(songId);

        }

        // 每隔delay ms触发一次
        GameContext.getInstance().getHandler()
            .postDelayed(new FadeOutTask(this, songId), fadeDelay);
    }

    private void stepFadeOut(int songId)
    {

        // 淡到空id
        if (0 == songId)
        {
            // Fading to id 0 lowers the volume to at most 0.1, then pauses the player and records
            // that no track is current.
            if (leftVolume <= 0.1f)
            {
                if (null != player && player.isPlaying())
                {
                    player.pause();
                }
                currentId = songId;
                // fade out完了
                fadeOutStart = 0;
            }
            else
            {
                leftVolume -= 0.2f;
                rightVolume -= 0.2f;
                if (null != player)
                {
                    player.setVolume(leftVolume, rightVolume);
                }
            }
        }
        // 淡出+淡入
        else if (currentId != songId)
        {
            // 当前音量<=0.1，表示前面已经形成完整的一轮
            if (leftVolume <= 0.1f)
            {
                // 播放下一首
                startTrack(songId);
            }
            // 音量没减完
            else
            {
                leftVolume -= 0.2f;
                rightVolume -= 0.2f;
                if (null != player)
                {
                    player.setVolume(leftVolume, rightVolume);
                }
            }
        }
        // 相同，音量恢复后认为任务完成
        else
        {
            // Reached after startTrack has set currentId to songId, or when the target was already
            // loaded; the chain ends once the level is back to at least 1.0.
            if (leftVolume >= 1.0f)
            {
                fadeOutStart = 0;
            }
            else
            {
                leftVolume += 0.2f;
                rightVolume += 0.2f;
                if (null != player)
                {
                    player.setVolume(leftVolume, rightVolume);
                }
            }
        }

    }

    private void startTrack(int songId)
    {
        // The player is null after release, so a new one is created and a track can play again.
        if (null == player)
        {
            player = new MediaPlayer();
        }
        if (null != player)
        {
            // currentId is set before loading, so it names the requested track even when loading
            // throws and the exception is only printed.
            currentId = songId;
            try
            {
                player.reset();
                // The URI addresses a raw resource of this package by its numeric id, so songId
                // must be a resource id.
                Uri uri = Uri.parse("android.resource://"
                        + GameContext.getContext().getPackageName() + "/" + songId);
                player.setDataSource(GameContext.getContext(), uri);
                player.setLooping(true);
                // Nothing in this method calls start; PrepareListener, attached after prepare, is
                // the only shown code that starts playback.
                player.prepare();
                player.setOnPreparedListener(new PrepareListener(this));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------------
    public final void play(int songId)
    {
        // Ids of 0 or less are ignored, because 0 means no track.
        if (songId > 0)
        {
            // A request for the track already loaded is ignored while the stack is non-empty, so
            // repeated calls do not grow the stack.
            if (trackStack.isEmpty() || songId != currentId)
            {
                // 首次播放或者下一首不等于当前
                trackStack.push(songId);
                fadeInId = songId;
                // fade in时间
                playStart = GameContext.currentTimeMillis();
                fadeIn(songId);
            }

        }
    }

    public final void resumePrevious()
    {
        if (!trackStack.isEmpty())
        {
            // 先pop当前歌曲
            trackStack.pop();
            int prevTrack = 0;
            if (!trackStack.isEmpty())
            {
                // Without a track below, prevTrack stays 0, and the fade-out ends in silence.
                prevTrack = (Integer)trackStack.peek();
            }

            // fade out时间
            fadeOutStart = GameContext.currentTimeMillis();
            fadeOut(prevTrack);
        }
    }

    public final void pause()
    {
        if (null != player && player.isPlaying())
        {
            player.pause();
        }
    }

    public final void release()
    {
        if (null != player)
        {
            player.release();
            // After release the player stays null until a later track is started.
            player = null;
            // Resetting currentId and both fade timestamps stops any pending chains at their next
            // tick and makes the next fade-in start a track directly.
            currentId = 0;
            playStart = 0;
            fadeOutStart = 0;
        }
    }

    /**
     * 重新播放栈顶的音乐
     */
    public final void restart()
    {
        if (!trackStack.isEmpty())
        {
            // The local currentId shadows the field; startTrack updates the field itself.
            int currentId = (Integer)trackStack.peek();
            startTrack(currentId);
        }
    }

    public final boolean isStopped()
    {
        return null == player || !player.isPlaying();
    }

    public final void syncWithSetting()
    {
        // Does nothing after release, because player is then null.
        if (null != player)
        {
            // When music is on, the stack top is reloaded from the start only if nothing is
            // playing; when music is off, playback is paused and the stack is kept.
            if ("OPEN".equals(GameSettings.musicState))
            {
                // 由于开启播放音乐，所以也要开始播放
                if (!trackStack.isEmpty())
                {
                    int currentId = (Integer)trackStack.peek();
                    if (!player.isPlaying())
                    {
                        startTrack(currentId);
                    }
                }
            }
            else
            {

                if (player.isPlaying() && null != player && player.isPlaying())
                {
                    player.pause();
                }
            }
        }
    }

}
