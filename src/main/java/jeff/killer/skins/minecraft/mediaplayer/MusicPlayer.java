/*
 * Plays a list of sound assets through MediaPlayer and mirrors the current track in an ongoing
 * status-bar notification with play, next, back and close buttons. init prepares and starts the
 * first track; after that next, back and onCompletion move the currentSound index and call
 * loadTrack, which swaps the data source and resumes playback only if the static started flag was
 * set. Notification button presses arrive as broadcasts in SwitchButtonListener, which forwards
 * them through a static OnButtonsClickListener to startPlay, stopPlay, next, back or pause. Track
 * and state changes are reported to a MusicPlayerListener, which must be set before any of these
 * calls.
 */
package jeff.killer.skins.minecraft.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jeff.killer.skins.minecraft.R;
import jeff.killer.skins.minecraft.activities.MediaPlayerActivity;
import jeff.killer.skins.minecraft.db.tables.items.Sound;
import jeff.killer.skins.minecraft.interfaces.OnButtonsClickListener;

public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener {
    /**
     * Repeat modes stored in repeateMode; only SINGLE_TRACK_REPEATE changes MediaPlayer looping.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;
    /**
     * Broadcast actions set on the notification buttons and matched in
     * SwitchButtonListener.onReceive.
     */
    public static final String WIDGET_BUTTON = "jeff.killer.skins.minecraft.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "jeff.killer.skins.minecraft.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_BACK = "jeff.killer.skins.minecraft.WIDGET_BUTTON_BACK";
    public static final String WIDGET_BUTTON_CLOSE = "jeff.killer.skins.minecraft.WIDGET_BUTTON_CLOSE";

    /**
     * Static, so it is shared by every instance and readable from the static receiver, which uses
     * it to decide whether the play button pauses or resumes.
     */
    private static boolean started;
    public boolean shuffleEnabled = false;
    private String name;
    private NotificationManager mNotificationManager;
    /**
     * Index into sounds of the loaded track; moved by next, back, onCompletion and selectSound.
     */
    private int currentSound = 0;
    private int repeateMode = NO_REPEATE;
    private PendingIntent resultPendingIntent;
    /**
     * Expanded notification layout; init and loadTrack write cover, title and artist into it, and
     * the play/pause icon is swapped as the state changes.
     */
    private RemoteViews view;
    private Notification musicNotification;
    private List<Sound> sounds;
    private MusicPlayerListener musicPlayerListener;
    private String track;
    private String artist;
    /**
     * Kept after loading so getMediaMetadataRetriever can expose the current track's metadata;
     * loadTrack releases the previous one before replacing it.
     */
    private MediaMetadataRetriever mmr;
    private Random random = new Random();
    private final Context context;
    private final SwitchButtonListener switchButtonListener;

    public MusicPlayer(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        setLooping(false);
        setOnCompletionListener(this);
        switchButtonListener = new SwitchButtonListener();
        // The listener is held statically, so the most recently constructed player receives every
        // button broadcast. The receiver is unregistered in release().
        SwitchButtonListener.setListener(this);
        context.registerReceiver(switchButtonListener, new IntentFilter());
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    /**
     * Chooses the next index by mode: shuffle overrides the repeat mode except for single-track
     * repeat, and a repeat value outside the three constants does nothing here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Nothing to do: setRepeateMode turned looping on for this mode, so MediaPlayer replays
        // the track itself.
        if (repeateMode == SINGLE_TRACK_REPEATE) {

        } else if (!shuffleEnabled) {
            switch (repeateMode) {
                case NO_REPEATE:
                    if (currentSound < sounds.size() - 1) {
                        currentSound++;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // End of the list without repeat: rewind to the first track but clear
                        // started so loadTrack prepares it without playing, e.g. with 3 sounds,
                        // finishing index 2 leaves index 0 loaded and stopped.
                        currentSound = 0;
                        started = false;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REPEATE_ALL:
                    if (currentSound < sounds.size() - 1) {
                        currentSound++;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Wraps to the first track; started stays true, so loadTrack keeps
                        // playing.
                        currentSound = 0;
                        try {
                            loadTrack();
                            musicPlayerListener.onTrackChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        } else {
            // Any index in [0, size) may come up, including the track that just ended; an empty
            // list makes nextInt throw.
            currentSound = random.nextInt(sounds.size());
            try {
                loadTrack();
                musicPlayerListener.onTrackChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the list without touching currentSound, so the index keeps its position in the new
     * list.
     */
    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Linear search by sound id; the first match wins and an unknown id leaves currentSound
     * unchanged.
     */
    private void selectSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Switches the already prepared player to sounds[currentSound]: reads title, artist and cover
     * from the asset, then runs reset, setDataSource and a synchronous prepare. Playback resumes
     * only when started was true, so a paused player stays paused on the new track.
     */
    private void loadTrack() throws IOException {
        // The Sound value is used as an asset path.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null)
            mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset returns MediaPlayer to the idle state, which setDataSource requires once another
        // source has been loaded.
        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The descriptor can be closed once setDataSource has taken it.
        afd.close();
        prepare();
        setName();
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            view.setImageViewBitmap(R.id.notificationCover, BitmapFactory.decodeStream(new ByteArrayInputStream(artBytes)));
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        if (started)
            start();
    }

    /**
     * First load: selects the track by id if one is given, otherwise keeps currentSound, then
     * prepares and always starts. Unlike loadTrack it doesn't call reset, so it expects a player
     * in the idle state, such as a newly constructed one.
     */
    public void init(String id) throws IOException {
        if (!TextUtils.isEmpty(id))
            selectSound(id);
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            view.setImageViewBitmap(R.id.notificationCover, BitmapFactory.decodeStream(new ByteArrayInputStream(artBytes)));
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        // Full volume on both channels.
        setVolume(1, 1);
        setName();
        start();
    }

    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Fills missing metadata before building the notification text, e.g. a null artist and the
     * track Song give Unknown artist - Song.
     */
    public void setName() {
        if (TextUtils.isEmpty(artist))
            artist = "Unknown artist";
        if (TextUtils.isEmpty(track))
            track = "Unknown track";
        this.name = artist + " - " + track;
    }

    /**
     * Looping is on only for SINGLE_TRACK_REPEATE; any other value, known or not, turns it off.
     */
    public void setRepeateMode(int mode) {
        this.repeateMode = mode;
        switch (mode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
                break;
        }
    }

    public void enableShuffleRepeate(boolean isAble) {
        this.shuffleEnabled = isAble;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Starts playback, then posts the notification (plain text before API 16, the custom expanded
     * layout from API 16) and marks started.
     */
    @Override
    public void start() throws IllegalStateException {
        super.start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            addNotification();
        else
            addNotification16();
        started = true;
    }

    /**
     * Each button gets a broadcast PendingIntent; they share request code 0 but differ by action,
     * so each stays a separate PendingIntent.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        view.setOnClickPendingIntent(R.id.notificationPlay, PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON), 0));
        view.setOnClickPendingIntent(R.id.notificationNext, PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_NEXT), 0));
        view.setOnClickPendingIntent(R.id.notificationClose, PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_CLOSE), 0));
        view.setOnClickPendingIntent(R.id.notificationBack, PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_BACK), 0));
        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();
        // The player is running when this is posted, so the button shows the pause icon.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        // Attaches the custom layout as the expanded view.
        musicNotification.bigContentView = view;
        // Id 0 is used for every notify in this class, so each post replaces the previous
        // notification.
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Pre-API-16 variant: text only and no buttons, so the broadcast controls exist only from API
     * 16.
     */
    private void addNotification() {
        mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        // Puts the PendingIntent into the notification builder
        mBuilder.setContentIntent(resultPendingIntent);

// Builds the notification and issues it.
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Removes the notification and resets the layout's button to the play icon so the next post
     * shows the right state.
     */
    @Override
    public void stop() throws IllegalStateException {
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        started = false;
    }

    @Override
    public void release() {
        context.unregisterReceiver(switchButtonListener);
        super.release();
    }

    /**
     * Reached from the notification's close button: hides the notification entirely, unlike
     * stopPlay, which keeps it and only flips the icon, then reports paused to the listener.
     */
    @Override
    public void pause() throws IllegalStateException {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Advances cyclically, e.g. with 3 sounds index 2 goes to 0; with shuffle it picks a random
     * index. A load failure is only printed, and the listener is still told the track changed.
     */
    @Override
    public void next() {
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound++;
            } else {
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Mirror of next: index 0 goes to the last index, e.g. 2 of 3 sounds.
     */
    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound--;
            } else {
                currentSound = sounds.size() - 1;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Resumes without reloading; calling super.start skips building a new notification and
     * re-posts the one from addNotification16 with the pause icon. From API 16 this relies on
     * start having run before, since musicNotification is created there.
     */
    @Override
    public void startPlay() {
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    /**
     * Pauses via super.pause, bypassing the overridden pause, so the notification stays and only
     * shows the play icon.
     */
    @Override
    public void stopPlay() {
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Callbacks to the UI: onStateChanged(true) after pause or stopPlay, false after startPlay;
     * onTrackChanged after every index change.
     */
    public interface MusicPlayerListener {
        void onStateChanged(boolean paused);

        void onTrackChanged();
    }

    /**
     * Receives the notification button broadcasts and forwards them to the static clickListener,
     * which the MusicPlayer constructor sets; with no listener set the buttons do nothing.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles: it reads the shared started flag to pause a running player
            // or resume a paused one.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null)
                        clickListener.stopPlay();
                } else {
                    if (clickListener != null)
                        clickListener.startPlay();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null)
                    clickListener.next();
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null)
                    clickListener.back();
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                // Close maps to pause, which removes the notification.
                if (clickListener != null)
                    clickListener.pause();
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }
}
