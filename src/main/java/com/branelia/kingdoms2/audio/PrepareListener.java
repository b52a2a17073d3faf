/*
 * Seeks a prepared MediaPlayer to position 0 and starts it only while the music setting is "OPEN";
 * otherwise the track stays prepared and silent.
 */
package com.branelia.kingdoms2.audio;

import android.media.MediaPlayer;

import com.branelia.kingdoms2.config.GameSettings;

final class PrepareListener implements MediaPlayer.OnPreparedListener
{
    private int position;
    final BackgroundMusic owner;

    public PrepareListener(BackgroundMusic owner)
    {
        this.owner = owner;
        position = 0;
    }

    public void onPrepared(MediaPlayer mp)
    {
        mp.seekTo(position);
        if ("OPEN".equals(GameSettings.musicState))
        {
            mp.start();
        }
    }
}
