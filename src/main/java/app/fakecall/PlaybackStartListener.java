/*
 * Starts a MediaPlayer as soon as it finishes preparing; one listener class serves several
 * screens, which are told apart by the int given to the constructor.
 */
package app.fakecall;

import android.media.MediaPlayer;

import com.android.call.color.app.activities.fake_call.DummyCallActivity;
import com.android.call.color.app.fragments.call_theme.CallThemeHomeFragment;
import com.android.call.color.app.fragments.custom_theme.CustomThemeFragment;
import com.android.call.color.app.fragments.preview.PreviewFragment;

import fragments.RingtoneAdapter;
import fragments.RingtoneDiffCallback;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    /**
     * Set at construction and never changed; values 0 to 7 have their own cases, and any other
     * value takes the default branch.
     */
    public final int caseIndex;

    public PlaybackStartListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Every branch does the same thing: it reads a static value from the class tied to its
        // screen (0 the dummy call activity, 1–2 the call theme home, 3–4 custom theme, 5–6
        // preview, 7 and default the ringtone adapter), then starts playback and returns.
        switch (this.caseIndex) {
            case 0: {
                int state = DummyCallActivity.INITIAL_STATE;
                // start() is called here because the player only accepts it once preparation has
                // completed.
                mediaPlayer.start();
                return;
            }
            case 1: {
                int arg = CallThemeHomeFragment.DEFAULT_ID;
                mediaPlayer.start();
                return;
            }
            case 2: {
                int arg = CallThemeHomeFragment.DEFAULT_ID;
                mediaPlayer.start();
                return;
            }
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
            case 5: {
                int arg = PreviewFragment.defaultArg;
                mediaPlayer.start();
                return;
            }
            case 6: {
                int arg = PreviewFragment.defaultArg;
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
