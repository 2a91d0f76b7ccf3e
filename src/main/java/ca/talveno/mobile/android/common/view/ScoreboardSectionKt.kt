/*
 * A data binding adapter that lets layouts set view_model, lifecycleOwnerWrapper and helper on a
 * ScoreboardSection, forwarding them to setViewModel.
 */
@file:JvmName("ScoreboardSectionKt")

package ca.talveno.mobile.android.common.view

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * With requireAll left at its default, this adapter applies only when a layout sets all three
 * attributes.
 */
@BindingAdapter("view_model", "lifecycleOwnerWrapper", "helper")
fun bind(
    section: ScoreboardSection,
    viewModel: ScoreboardSectionViewModel,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    helper: ScoreboardSectionHelper?
) = section.setViewModel(viewModel, lifecycleOwnerWrapper, helper)
