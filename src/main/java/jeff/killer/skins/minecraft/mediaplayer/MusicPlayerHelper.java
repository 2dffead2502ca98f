/*
 * Holds one shared MusicPlayer; initMusicPlayer releases any previous player before creating
 * another, and stopMusicPlayer needs init to have run first.
 */
package jeff.killer.skins.minecraft.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {
    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        if (musicPlayer != null)
            musicPlayer.release();
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
