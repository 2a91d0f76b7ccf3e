/*
 * Turns a statistics table's view data into RecyclerView cells, one cell per table item.
 * getItemViewType maps each item's type to one of three view-type constants, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder colors the cell's background,
 * then fills it through bindText, bindIcon or both, wires the item's action as a click handler and
 * installs an accessibility delegate. Assigning data swaps the whole table and redraws every cell.
 * An optional StyleLookup can override text size and weight, and resource defaults apply wherever
 * it returns null.
 */
package ca.talveno.mobile.android.common.view.stats

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.getCommonColorFromResource
import ca.talveno.mobile.android.common.utility.AssetUtils
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableLocalImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableRemoteImageViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextSize
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTypeViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setGravity
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setPaddingLeft
import com.dralanor.coffeeshop.extensions.setPaddingRight
import com.dralanor.coffeeshop.extensions.setTextStyle
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.viewmodels.asSpannableString
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.toIntColor

/**
 * textHorizontalPadding is applied only on the side a text cell is aligned to. recyclerView is
 * handed to each cell's accessibility delegate and may be null.
 */
class StatsAdapter(
    private val textHorizontalPadding: Int = 0,
    private val styleLookup: StyleLookup? = null,
    private val recyclerView: StatsRecyclerView? = null
) : RecyclerView.Adapter<StatsAdapter.ViewHolder>() {
    /**
     * Each method returns null by default, so a subclass overrides only what it needs and the
     * adapter falls back to its own resources for the rest.
     */
    abstract class StyleLookup {
        /**
         * The returned value is used as pixels, because bindText passes it with COMPLEX_UNIT_PX.
         */
        open fun getTextSize(size: StatsTableItemTextSize): Int? = null

        open
        @StyleRes
        fun getTextWeight(weight: StatsTableItemTextWeight): Int? = null
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Any assignment, including null, notifies a full data-set change, so every visible cell
     * rebinds. With null, getItemCount reports zero.
     */
    var data: StatsTableViewData<StatsTableItemViewData>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the two icon types, including the -1 from getItemViewType, gets
        // the text layout.
        val layout = when (viewType) {
            ICON_TEXT_VIEW_TYPE -> R.layout.view_stats_icon_text_item
            ICON_VIEW_TYPE -> R.layout.view_stats_icon_item
            else -> R.layout.view_stats_text_item
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.itemCount ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        fun StatsTableItemViewData.toViewType() = when (type) {
            StatsTableItemTypeViewData.TEXT -> TEXT_VIEW_TYPE
            StatsTableItemTypeViewData.ICON -> ICON_VIEW_TYPE
            StatsTableItemTypeViewData.ICON_TEXT -> ICON_TEXT_VIEW_TYPE
        }

        // Gives -1 when there is no data or no item at this position.
        return data?.getItem(position)?.toViewType() ?: -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = this.data
        val itemView = holder.itemView
        // The item, background and view type below are all resolved from the holder's current
        // binding position, not from the position argument.
        val positionInt = holder.bindingAdapterPosition

        if (data == null || itemView == null) {
            return
        }

        // A null item or an item of another type leaves the cell unbound.
        val itemData = data.getItem(positionInt) as? StatsTableItemViewData ?: return

        itemView.setBackgroundColor(
            itemView.context.resColor(
                colorRes = when {
                    // A selected column takes precedence over the darker-row striping. A cell that
                    // is both shows the selected color.
                    data.isSelectedColumn(positionInt) -> R.color.quinaryBackgroundColor
                    data.isDarkerRowItem(positionInt) -> R.color.secondaryBackgroundColor
                    else -> R.color.primaryBackgroundColor
                }
            )
        )

        when (getItemViewType(positionInt)) {
            TEXT_VIEW_TYPE -> bindText(holder, itemData)
            ICON_VIEW_TYPE -> bindIcon(holder, itemData)
            ICON_TEXT_VIEW_TYPE -> bindIconText(holder, itemData)
        }

        // The listener is cleared when the item has no action. A recycled view would otherwise
        // keep the previous item's click handler and stay clickable.
        data.getItem(positionInt)?.action?.let { action ->
            itemView.setOnClickListener { view -> runAction(action, view) }
        } ?: run {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
        ViewCompat.setAccessibilityDelegate(
            /* host = */ itemView,
            /* delegate = */
            StatsAccessibilityDelegate(
                recyclerView,
                position,
                itemData.accessibilityLabel
            )
        )
    }

    private fun bindIconText(
        holder: ViewHolder,
        data: StatsTableItemViewData
    ) {
        bindText(holder, data)
        bindIcon(holder, data)
    }

    private fun bindIcon(
        holder: ViewHolder,
        data: StatsTableItemViewData
    ) {
        // ICON_TEXT cells read the icon field, and every other type reads image. When that field
        // is null, the method returns without touching the ImageView.
        val imageView = when (data.type) {
            StatsTableItemTypeViewData.ICON_TEXT -> data.icon
            else -> data.image
        } ?: return

        val context = holder.itemView.context

        // Resolves the image's resource to a drawable id, then to a drawable. This is null when
        // the resource cannot be resolved.
        val defaultDrawable = ImageViewModelResourceManager.provider.resourceIdFromResource(
            imageView.imageResource,
            context
        )?.let { defaultDrawableId ->
            AppCompatResources.getDrawable(context, defaultDrawableId.toInt())
        }

        // Assumes the inflated layout has an ImageView with id image. The non-null assertion
        // throws if it does not.
        val imageContentView = (holder.itemView as ViewGroup)
            .findViewById<ImageView>(R.id.image)!!

        // Local images show the resolved drawable directly. Remote images load from their URL with
        // that drawable as the placeholder, and a null URL leaves the view as it was.
        when (imageView) {
            is StatsTableLocalImageViewData -> imageContentView.setImageDrawable(defaultDrawable)
            is StatsTableRemoteImageViewData -> {
                imageView.imageUrl?.let { imageUrl ->
                    AssetUtils.loadDrawableIntoImageView(
                        assetURL = imageUrl,
                        imageView = imageContentView,
                        placeHolderDrawable = defaultDrawable
                    )
                }
            }
            else -> throw IllegalArgumentException("Unsupported StatsTableImageViewData: ${imageView::class}")
        }

        // With an explicit style, the image gets the given dp size converted to pixels, the chosen
        // alignment and no padding. Without one, it fills the cell, is centered and gets the
        // uniform stats_image_padding on all sides.
        val style = data.imageStyle
        if (style != null) {
            imageContentView.let {
                it.setWidth(style.width.dpToPx)
                it.setHeight(style.height.dpToPx)
                it.setGravity(
                    when (style.alignment) {
                        StatsTableItemAlignment.LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
                        StatsTableItemAlignment.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
                        StatsTableItemAlignment.CENTER -> Gravity.CENTER
                    }
                )
                it.setPadding(0, 0, 0, 0)
            }
        } else {
            imageContentView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            imageContentView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            imageContentView.setGravity(Gravity.CENTER)
            val imagePadding = context.resDimen(R.dimen.stats_image_padding)
            imageContentView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
    }

    private fun bindText(
        holder: ViewHolder,
        data: StatsTableItemViewData
    ) {
        // Throws if the layout lacks a TextView with id text. Only the text and icon-text layouts
        // reach this method.
        val textView = holder.itemView.findViewById<TextView>(R.id.text)!!
        textView.setTextStyle(
            styleLookup?.getTextWeight(data.textStyle.weight)
                ?: when (data.textStyle.weight) {
                    StatsTableItemTextWeight.BOLD -> R.style.StatsTableBold
                    else -> R.style.StatsTableRegular
                }
        )
        // Rich text is preferred. If it is absent, or its conversion to a spannable returns null,
        // the plain text is shown.
        textView.text = data.richText
            ?.let { richText -> richText.asSpannableString(textView.context) ?: data.text }
            ?: data.text
        textView.maxLines = data.textStyle.numberOfLines
        // Horizontal gravity follows the alignment and is always combined with vertical centering.
        // For example, RIGHT gives END or CENTER_VERTICAL.
        textView.gravity = (when (data.textStyle.alignment) {
            StatsTableItemAlignment.LEFT -> Gravity.START
            StatsTableItemAlignment.RIGHT -> Gravity.END
            StatsTableItemAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
        } or Gravity.CENTER_VERTICAL)
        // The size is set in raw pixels. A StyleLookup size wins, and otherwise the SMALL or
        // DEFAULT dimension resource is used.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            styleLookup?.getTextSize(data.textStyle.size)?.toFloat() ?: when (data.textStyle.size) {
                StatsTableItemTextSize.SMALL -> textView.context.resDimen(R.dimen.stats_small_text_size).toFloat()
                StatsTableItemTextSize.DEFAULT -> textView.context.resDimen(R.dimen.stats_default_text_size).toFloat()
            }
        )
        // Padding goes only on the aligned edge. With textHorizontalPadding 16, LEFT gives left 16
        // and right 0, RIGHT gives left 0 and right 16, and CENTER gives 0 on both sides.
        textView.setPaddingLeft(
            if (data.textStyle.alignment == StatsTableItemAlignment.LEFT) {
                textHorizontalPadding
            } else {
                0
            }
        )
        textView.setPaddingRight(
            if (data.textStyle.alignment == StatsTableItemAlignment.RIGHT) {
                textHorizontalPadding
            } else {
                0
            }
        )
        textView.setTextColor(textView.context.getCommonColorFromResource(data.textStyle.color).toIntColor())
    }

    /**
     * Every action, whatever its type, is executed through execute().
     */
    private fun runAction(action: ViewModelAction, view: View) {
        when (action) {
            else -> action.execute()
        }
    }

    companion object {
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder and
         * onBindViewHolder switch on.
         */
        const val TEXT_VIEW_TYPE = 0
        const val ICON_VIEW_TYPE = 1
        const val ICON_TEXT_VIEW_TYPE = 2
    }
}
