package app.fakecall;

import android.media.MediaPlayer;

import com.android.call.color.app.activities.fake_call.DummyCallActivity;

/**
 * Starts the player once preparation completes. Several screens share this class and are told
 * apart by caseIndex.
 */
public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    public final int caseIndex;

    /**
     * Indexes 0 to 7 have their own branch. Any other value takes the default branch.
     */
    public PlaybackStartListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The other indexes are in PlaybackStartListenerUnbuilt until their screens are in the
        // build.
        switch (this.caseIndex) {
            case 0: {
                int state = DummyCallActivity.INITIAL_STATE;
                mediaPlayer.start();
                return;
            }
        }
    }
}
