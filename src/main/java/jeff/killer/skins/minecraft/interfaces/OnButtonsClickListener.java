/*
 * Playback control callbacks; MusicPlayer implements them and its notification button receiver
 * invokes them.
 */
package jeff.killer.skins.minecraft.interfaces;

public interface OnButtonsClickListener {
    void startPlay();

    void stopPlay();

    void back();

    void next();

    void pause();
}
