/*
 * Shows a season's episodes in a RecyclerView list, marking the playing episode with a play icon
 * and locked episodes with a lock icon. Rows are diffed by id and rebound from the adapter's
 * shared fields nowPlayingContentId, nowPlayingEpisodeIndex and lastSelectedLockedItem, which both
 * binding and click handling read and write. Clicking a locked row reveals its authentication
 * message. Clicking a different unlocked row makes it the playing one, reports its id through
 * episodeClickListener and redraws the whole list. The listener must be assigned before any
 * unlocked row is clicked.
 */
package ca.zenvazo.lib.vidi.player.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.setText

internal class SeasonInfoAdapter(private val language: Language) :
    ListAdapter<EpisodeInfo, SeasonInfoAdapter.EpisodeViewHolder>(SeasonDiffCallback()) {

    internal lateinit var episodeClickListener: InfoLayer.OnEventListener
    var nowPlayingContentId: Int = 0
    /**
     * -1 means no playing row has been bound or clicked yet; it is compared with adapterPosition
     * so that clicks on the current episode are ignored.
     */
    var nowPlayingEpisodeIndex = -1
    /**
     * Position of the last locked row clicked, or -1 when there is none; on rebind, only the row
     * at this position shows the authentication message.
     */
    var lastSelectedLockedItem: Int = -1

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) =
        holder.onBind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.bml_player_view_episode_item, parent, false)

        return EpisodeViewHolder(view)
    }

    class SeasonDiffCallback : DiffUtil.ItemCallback<EpisodeInfo>() {
        override fun areItemsTheSame(
            oldItem: EpisodeInfo,
            newItem: EpisodeInfo
        ): Boolean = oldItem.id == newItem.id

        /**
         * Comparing isLocked and nowPlaying means a change in either one redraws the row's icon
         * and title colour.
         */
        override fun areContentsTheSame(
            oldItem: EpisodeInfo,
            newItem: EpisodeInfo
        ): Boolean = oldItem.nowPlaying == newItem.nowPlaying &&
            oldItem.name == newItem.name &&
            oldItem.number == newItem.number &&
            oldItem.isLocked == newItem.isLocked
    }

    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val episodeName: TextView = itemView.findViewById<TextView>(R.id.episode_name)
        private val nowPlayingIcon = itemView.findViewById<ImageView>(R.id.now_playing_icon)
        private val authenticationError =
            itemView.findViewById<TextView>(R.id.episode_authentication_error)
        lateinit var item: EpisodeInfo

        init {
            itemView.setOnClickListener(this)
            authenticationError.setText(R.string.bml_player_info_episode_authentication_error, language)
        }

        /**
         * Each bind sets every view in both branches of each choice, so a recycled row keeps
         * nothing from the episode it showed before.
         */
        fun onBind(content: EpisodeInfo) {
            item = content
            val resources = episodeName.context.resources

            // Binding a playing episode records its id and position, so a later click on that same
            // row is ignored.
            if (content.nowPlaying) {
                nowPlayingContentId = content.id
                nowPlayingEpisodeIndex = adapterPosition
            }

            // Now Playing and Lock Icons controller
            nowPlayingIcon.visibility =
                if (!content.isLocked && !content.nowPlaying) View.GONE else View.VISIBLE
            // The icon stays visible for a row that is both playing and locked, and the play icon
            // then takes precedence over the lock.
            nowPlayingIcon.setImageResource(
                when {
                    content.nowPlaying -> R.drawable.bml_player_control_play
                    else -> R.drawable.bml_player_control_info_episode_lock
                }
            )

            // Episode title color
            episodeName.setTextColor(
                resources.getColor(
                    if (content.nowPlaying) R.color.title_text else R.color.bml_color_info_light_white
                )
            )

            // Episode title
            episodeName.text = resources.getString(
                R.string.bml_player_loe_episode_title,
                content.number,
                content.name
            )

            // Authentication message
            authenticationError.visibility = if (lastSelectedLockedItem == adapterPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        override fun onClick(view: View) {
            if (item.isLocked) {
                authenticationError.visibility = View.VISIBLE
                lastSelectedLockedItem = adapterPosition
                // The full rebind hides the message on the previously selected locked row, because
                // only the row at lastSelectedLockedItem keeps it visible.
                notifyDataSetChanged()
            } else {
                // A click on the row that is already playing does nothing, so the listener is not
                // called twice for the same episode.
                if (nowPlayingEpisodeIndex != adapterPosition) {
                    nowPlayingContentId = item.id
                    nowPlayingEpisodeIndex = adapterPosition
                    episodeClickListener.onEpisodeSelect(nowPlayingContentId)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
