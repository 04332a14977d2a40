/*
 * Shows a list of ringtones, marks one row as selected and previews its sound through a single
 * MediaPlayer that the adapter owns. submitList picks the first selection by matching
 * currentRingtone's id. A row click updates selectedPosition and isPlaying, starts or stops
 * playback, reports a newly chosen position through onClickCurrentPos, then redraws every row.
 * Each playRingtone call first tears down the previous player through stopRingtone, and row 0
 * plays the system default ringtone instead of the item's soundUrl.
 */
package fragments

import actions.ClickAction
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Logger2
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.call.color.commons.adapters.BaseListAdapter
import com.android.call.color.commons.data.entities.RingtoneEntity
import com.callerscreen.colorphone.themes.callflash.R
import app.ui.binding.ListItemBinding
import java.io.IOException

class RingtoneAdapter(
    private val currentRingtone: RingtoneEntity,
    private val onClickCurrentPos: ClickAction,
) : BaseListAdapter<RingtoneEntity>(DIFF_CALLBACK) {

    /**
     * -1 means no row is chosen yet; submitList only looks for the current ringtone while it stays
     * -1, so later submissions keep the user's pick.
     */
    private var selectedPosition = -1
    /**
     * Chooses the play or stop icon on the selected row and the branch a click takes; stopRingtone
     * reads it to decide whether to call stop().
     */
    private var isPlaying = false

    override fun submitList(list: List<RingtoneEntity>?) {
        super.submitList(list)
        if (selectedPosition == -1) {
            // indexOfFirst gives -1 when no id matches, so the search runs again on the next
            // submit; a null list throws while no row is selected.
            selectedPosition = list!!.indexOfFirst {
                it.ringtoneId == currentRingtone.ringtoneId
            }
        }
    }

    /**
     * One player is shared by all rows and is null when nothing is loaded.
     */
    private var mediaPlayer: MediaPlayer? = null
    private fun playRingtone(item: RingtoneEntity, context: Context) {
        isPlaying = true
        // Releasing the previous player first keeps only one preview sounding at a time.
        stopRingtone()
        try {
            val url = item.soundUrl
            mediaPlayer = MediaPlayer()
            // The branch depends on selectedPosition, not on the item, so callers set
            // selectedPosition before calling.
            if (selectedPosition == 0) {
                playDefaultRingtone(context)

            } else {
                // A null soundUrl leaves the new player idle with no source.
                url?.let {
                    mediaPlayer?.setDataSource(url)
                    mediaPlayer?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build()
                    )
                    mediaPlayer?.setLooping(true)
                    // prepareAsync returns at once; this listener starts playback when preparation
                    // finishes, and the player then loops until it is released.
                    mediaPlayer?.setOnPreparedListener { it.start() }
                    mediaPlayer?.prepareAsync() // might take long! (for buffering, etc)
                }
            }
        } catch (e: java.lang.Exception) {
            // Failures are logged, not thrown, and isPlaying stays true.
            Logger2.logException("play ringtone: ", e)
        }
    }

    private fun playDefaultRingtone(context: Context) {
        val defaultRingtoneUri = Settings.System.DEFAULT_RINGTONE_URI
        // The player that playRingtone just created is released and replaced by one bound to the
        // default ringtone URI through the context.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(context, defaultRingtoneUri)
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            )
            mediaPlayer?.setLooping(true)
            mediaPlayer?.setOnPreparedListener { it.start() }
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stop() runs only while isPlaying is set; the player is released either way and cleared so
     * the next play starts fresh. The picker calls it too when its view goes.
     */
    fun stopRingtone() {
        try {
            mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                }
                release()
            }
            mediaPlayer = null
        } catch (e: Exception) {
            Logger2.logException("stop ringtone: ", e)
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        return RingtoneViewHolder(
            this,
            ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RingtoneViewHolder.
        val holder = viewHolder as RingtoneViewHolder
        val item = getItem(position)!!
        with(holder.binding) {
            text.text = item.name
            var img: Int
            // Only the selected row shows image, and its icon turns to stop while playing.
            if (holder.adapter.selectedPosition == position) {
                holder.binding.image.visibility = View.VISIBLE
                img =
                    if (holder.adapter.isPlaying)
                        R.drawable.ic_stop_sound
                    else
                        R.drawable.ic_play_sound
            } else {
                image.visibility = View.GONE
                img = R.drawable.ic_play_sound
            }
            secondaryImage.setImageResource(img)
            // Example: row 2 playing, tap row 5: stop, select 5, play, report 5. Tap row 2 while
            // it plays: stop and clear isPlaying. Nothing playing, tap the selected row: replay
            // without reporting.
            holder.itemView.setOnClickListener {
                if (isPlaying) {
                    stopRingtone()
                    if (selectedPosition != position) {
                        selectedPosition = position
                        playRingtone(item, holder.itemView.context)
                        onClickCurrentPos.executeAction(position)
                    } else
                        isPlaying = false
                } else {
                    isPlaying = true
                    if (selectedPosition == position) {
                        playRingtone(item, holder.itemView.context)
                    } else {
                        selectedPosition = position
                        playRingtone(item, holder.itemView.context)
                        onClickCurrentPos.executeAction(position)
                    }
                }
                // Both the old and the new selected rows change, so every row is rebound.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the shared callback as a static field to Java code.
         */
        @JvmField
        val DIFF_CALLBACK = RingtoneDiffCallback()
    }

}
