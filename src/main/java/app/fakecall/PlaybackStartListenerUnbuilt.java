// The branches of PlaybackStartListener whose screens are not in the build yet (see build/excluded.txt and the README).
package app.fakecall;

import android.media.MediaPlayer;

import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment;

import fragments.RingtoneAdapter;
import fragments.RingtoneDiffCallback;

/**
 * Starts the player once preparation completes. Several screens share this class and are told
 * apart by caseIndex.
 */
public final class PlaybackStartListenerUnbuilt implements MediaPlayer.OnPreparedListener {
    public final int caseIndex;

    /**
     * Indexes 0 to 7 have their own branch. Any other value takes the default branch.
     */
    public PlaybackStartListenerUnbuilt(int i) {
        this.caseIndex = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Every branch, default included, ends by starting playback, so any index works. Only the
        // static field read before start differs.
        switch (this.caseIndex) {
            case 3: {
                int arg = CustomThemeFragment.defaultArg;
                mediaPlayer.start();
                return;
            }
            case 4: {
                int arg = CustomThemeFragment.defaultArg;
                mediaPlayer.start();
                return;
            }
            case 7: {
                RingtoneDiffCallback ringtoneDiffCallback = RingtoneAdapter.DIFF_CALLBACK;
                mediaPlayer.start();
                return;
            }
            default: {
                RingtoneDiffCallback ringtoneDiffCallback = RingtoneAdapter.DIFF_CALLBACK;
                mediaPlayer.start();
                return;
            }
        }
    }
}
