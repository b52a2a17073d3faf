/*
 * Runnable posted by BackgroundMusic.fadeIn that runs the next fade-in tick for its captured song
 * id.
 */
package com.branelia.kingdoms2.audio;

final class FadeInTask implements Runnable
{

    private int songId;
    final BackgroundMusic owner;
    public FadeInTask(BackgroundMusic owner,int songId)
    {
        this.owner = owner;
        this.songId = songId;
    }
    public final void run()
    {
        owner.fadeIn(songId);
    }
}
