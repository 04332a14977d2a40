/*
 * Gives typed access to a download-progress item whose root is a ConstraintLayout. bind looks up
 * the progress bar and the title text under an existing root. It reuses the root itself as the
 * content layout and stores variant 0. If either child is missing it throws a NullPointerException
 * that names the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerscreen.colorphone.themes.callflash.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadProgressItemBinding implements ViewBinding {
    /**
     * Set only through the constructor; bind always passes 0, and nothing in this class reads it.
     */
    public final int variant;

    public final ConstraintLayout rootView;

    public final ProgressBar downloadProgress;

    public final ConstraintLayout contentLayout;

    public final TextView titleButton;

    public DownloadProgressItemBinding(ConstraintLayout rootView1, ProgressBar downloadProgress,
            ConstraintLayout contentLayout, TextView titleButton, int variant) {
        this.variant = variant;
        this.rootView = rootView1;
        this.downloadProgress = downloadProgress;
        this.contentLayout = contentLayout;
        this.titleButton = titleButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout for callers that need
     * layout-specific methods.
     */
    public ConstraintLayout getConstraintRoot() {
        return rootView;
    }

    public static DownloadProgressItemBinding bind(View rootView) {
        // Every child view must be present; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.download_progress;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            // The root also serves as contentLayout, so rootView must be a ConstraintLayout or
            // this cast throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.title_button;
            TextView titleButton = ViewBindings.findChildViewById(rootView, id);
            if (titleButton == null) {
                break missingId;
            }

            return new DownloadProgressItemBinding((ConstraintLayout) rootView, downloadProgress,
                    contentLayout, titleButton, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
