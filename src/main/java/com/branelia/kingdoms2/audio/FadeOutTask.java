/*
 * Runnable posted by BackgroundMusic.fadeOut that runs the next fade-out tick for its captured
 * song id.
 */
package com.branelia.kingdoms2.audio;

final class FadeOutTask implements Runnable
{

    private int songId;
    final BackgroundMusic owner;
    public FadeOutTask(BackgroundMusic owner,int songId)
    {
        this.owner = owner;
        this.songId = songId;
    }
    public final void run()
    {
        owner.fadeOut(songId);
    }
}
