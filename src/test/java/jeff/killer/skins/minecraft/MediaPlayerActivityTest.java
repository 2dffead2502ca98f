/*
 * Runs the player screen under Robolectric with three sound rows, a, b and c, whose asset files
 * get fake 500 ms media and registered title and artist tags. Each test saves a starting sound id,
 * launches the activity and drives it by clicks, by broadcasts of the notification's button
 * actions and by advancing the main looper clock. It then reads the track text, the play label and
 * the player's state. tearDown clears the player singleton by reflection and releases the helper,
 * since both outlive a single activity.
 */
package jeff.killer.skins.minecraft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import jeff.killer.skins.minecraft.activities.MediaPlayerActivity;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.items.Sound;
import jeff.killer.skins.minecraft.mediaplayer.MusicPlayer;
import jeff.killer.skins.minecraft.mediaplayer.MusicPlayerHelper;
import jeff.killer.skins.minecraft.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {
    private static final String[] IDS = {"a", "b", "c"};
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each asset is known by its offset in the app's apk, so its metadata can be registered.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source reports a 500 ms duration and prepares with no delay, so advancing the
        // clock 600 ms plays one track to its end.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() throws Exception {
        // The app keeps one player for its whole life; each test starts a new app.
        Field player = MusicPlayerHelper.class.getDeclaredField("musicPlayer");
        player.setAccessible(true);
        // The field is static, so it is set with a null target.
        player.set(null, null);
        HelperFactory.releaseHelper();
    }

    private void addSounds() throws Exception {
        for (String id : IDS) {
            String path = "sounds/track_" + id + ".mp3";
            // Rows are created in the order a, b, c, and the wrap tests show the player walks the
            // tracks in that order.
            HelperFactory.getHelper().getSoundDao().create(new Sound(id, path, "title_" + id));
            DataSource source;
            // The real asset is opened only to learn its start offset, so this key matches what
            // the transform produces when the player opens the same file.
            try (AssetFileDescriptor afd = context.getAssets().openFd(path)) {
                source = DataSource.toDataSource("asset@" + afd.getStartOffset());
            }
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "Track " + id);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Artist");
        }
    }

    private MediaPlayerActivity launch(String savedSound) throws Exception {
        addSounds();
        // The saved id must be written before launch, because onCreate reads it only while first
        // building the player.
        new SharedPrefs(context).setSoundID(savedSound);
        return Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
    }

    private static String text(MediaPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(MediaPlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets posted work and listener callbacks finish before the test reads the views.
        shadowOf(getMainLooper()).idle();
    }

    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void appStartsOnTheLauncherWithNoSounds() {
        // With no sounds added, the player exists but is empty, the track text is blank and the
        // buttons are disabled.
        MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();

        assertNotNull(HelperFactory.getHelper());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isEmpty());
        assertEquals("", text(activity, R.id.playerTrack));
        assertFalse(activity.findViewById(R.id.playerPlay).isEnabled());
    }

    @Test
    public void launcherPlaysTheSavedSoundWithItsNotification() throws Exception {
        MediaPlayerActivity activity = launch("b");

        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Track b\nArtist", text(activity, R.id.playerTrack));
        assertEquals("Pause", text(activity, R.id.playerPlay));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the player's notification under id 0, flagged as an ongoing event.
        Notification notification = shadowOf(manager).getNotification(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Tapping the notification must open this player screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MediaPlayerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        MediaPlayerActivity activity = launch("a");

        // The next action moves from a to b and keeps playing; the play action then toggles pause
        // and play, and the label follows through onStateChanged.
        broadcast(MusicPlayer.WIDGET_BUTTON_NEXT);
        assertEquals("Track b\nArtist", text(activity, R.id.playerTrack));
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());

        broadcast(MusicPlayer.WIDGET_BUTTON);
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Play", text(activity, R.id.playerPlay));

        broadcast(MusicPlayer.WIDGET_BUTTON);
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Pause", text(activity, R.id.playerPlay));
    }

    @Test
    public void nextAndBackWrapAtTheEnds() throws Exception {
        MediaPlayerActivity activity = launch("c");

        // From c, the last of three tracks, next wraps to a, and back from a wraps to c.
        click(activity, R.id.playerNext);
        assertEquals("Track a\nArtist", text(activity, R.id.playerTrack));
        click(activity, R.id.playerBack);
        assertEquals("Track c\nArtist", text(activity, R.id.playerTrack));
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
    }

    @Test
    public void completionOfTheLastTrackStopsOrWrapsByRepeatMode() throws Exception {
        MediaPlayerActivity activity = launch("c");

        // 600 ms passes the end of the 500 ms track. In the starting repeat mode, finishing the
        // last track moves to a but stops playback, so the button reads Play.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Track a\nArtist", text(activity, R.id.playerTrack));
        assertFalse(MusicPlayerHelper.getMusicPlayer().isPlaying());
        assertEquals("Play", text(activity, R.id.playerPlay));

        // Two clicks take the repeat mode from 0 to 1 to 2, whose label is "Repeat: all".
        click(activity, R.id.playerRepeat);
        click(activity, R.id.playerRepeat);
        assertEquals("Repeat: all", text(activity, R.id.playerRepeat));
        // Back from a returns to c and Play restarts it; this time the end of c wraps to a and
        // playback continues.
        click(activity, R.id.playerBack);
        click(activity, R.id.playerPlay);
        assertEquals("Track c\nArtist", text(activity, R.id.playerTrack));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Track a\nArtist", text(activity, R.id.playerTrack));
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
    }
}
