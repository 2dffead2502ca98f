/*
 * Drives the player screen from the shared MusicPlayer that MusicPlayerHelper holds. On the first
 * creation it builds that player, loads every sound row into it and, when there are any, positions
 * it at the saved sound id; later creations reuse the player as it stands. The activity registers
 * as the player's listener, so the player reports back through onTrackChanged and onStateChanged
 * to refresh the title, artist and play label. The button handlers only call into the player and
 * redraw the mode labels. The database helper must already be open, which App.onCreate ensures.
 */
package jeff.killer.skins.minecraft.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;

import jeff.killer.skins.minecraft.R;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.mediaplayer.MusicPlayer;
import jeff.killer.skins.minecraft.mediaplayer.MusicPlayerHelper;
import jeff.killer.skins.minecraft.sharedpreferences.SharedPrefs;

/**
 * The player screen: starts the app's one MusicPlayer with the sounds of the database, from the
 * saved sound, and shows its track and controls.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener {

    private MusicPlayer musicPlayer;
    private TextView trackText;
    private Button playButton;
    private Button repeatButton;
    private Button shuffleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // Only the first creation builds and fills the player; a recreated activity picks up the
        // existing player with its current track and state.
        if (MusicPlayerHelper.getMusicPlayer() == null) {
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
            try {
                // getSoundDao() needs the helper that App opened; a SQL or IO failure is only
                // printed, and the screen still opens with whatever the player holds.
                MusicPlayerHelper.getMusicPlayer().setSounds(HelperFactory.getHelper().getSoundDao().getAllSounds());
                // Positioning by the saved sound id is skipped when there are no sounds to start.
                if (!MusicPlayerHelper.getMusicPlayer().isEmpty())
                    MusicPlayerHelper.getMusicPlayer().init(new SharedPrefs(this).getSoundID());
            } catch (SQLException | IOException e) {
                e.printStackTrace();
            }
        }
        musicPlayer = MusicPlayerHelper.getMusicPlayer();
        // Track and state callbacks from here on reach this activity instance.
        musicPlayer.setMusicPlayerListener(this);

        trackText = findViewById(R.id.playerTrack);
        playButton = findViewById(R.id.playerPlay);
        repeatButton = findViewById(R.id.playerRepeat);
        shuffleButton = findViewById(R.id.playerShuffle);
        Button backButton = findViewById(R.id.playerBack);
        Button nextButton = findViewById(R.id.playerNext);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                musicPlayer.back();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                musicPlayer.next();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (musicPlayer.isPlaying())
                    musicPlayer.stopPlay();
                else
                    musicPlayer.startPlay();
            }
        });
        repeatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cycles the repeat mode 0, 1, 2 and back to 0; for example mode 2 gives (2 + 1) %
                // 3 = 0. The same value indexes player_repeat_modes in showModes, so that array
                // needs three entries.
                musicPlayer.setRepeateMode((musicPlayer.getRepeateMode() + 1) % 3);
                showModes();
            }
        });
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Flips the flag the player keeps; the label is then redrawn from the player, not
                // from local state.
                musicPlayer.enableShuffleRepeate(!musicPlayer.isShuffleEnabled());
                showModes();
            }
        });
        // With no sounds there is no track to control.
        for (Button button : new Button[]{backButton, playButton, nextButton, repeatButton, shuffleButton})
            button.setEnabled(!musicPlayer.isEmpty());
        // Draws the current track and play state once at start, since no callback has fired for
        // this activity yet.
        onTrackChanged();
        showModes();
    }

    private void showModes() {
        // The mode must stay inside the array's bounds, 0 to 2, which is the range the repeat
        // button produces.
        repeatButton.setText(getResources().getStringArray(R.array.player_repeat_modes)[musicPlayer.getRepeateMode()]);
        shuffleButton.setText(musicPlayer.isShuffleEnabled() ? R.string.player_shuffle_on : R.string.player_shuffle_off);
    }

    @Override
    public void onStateChanged(boolean paused) {
        // paused true shows the Play label and false shows Pause; the tests read these exact
        // labels.
        playButton.setText(paused ? R.string.player_play : R.string.player_pause);
    }

    @Override
    public void onTrackChanged() {
        MediaMetadataRetriever mmr = musicPlayer.getMediaMetadataRetriever();
        // With no current track, as with an empty sound list, the text is cleared.
        if (mmr == null) {
            trackText.setText("");
        } else {
            String title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // A missing tag becomes empty rather than "null", so a track with only a title shows
            // the title and an empty second line; tagged tracks give, for example, "Track
            // b\nArtist".
            trackText.setText((title == null ? "" : title) + "\n" + (artist == null ? "" : artist));
        }
        // A track change can also stop playback, at the end of the list.
        onStateChanged(!musicPlayer.isPlaying());
    }
}
