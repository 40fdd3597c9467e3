/*
 * Collects an inflater, a PopupItem and callbacks through chained setters, and show() then
 * inflates a fresh binding, fills it according to the item's subtype and shows it in a full-screen
 * PopupWindow centred over the screen. The window field is replaced on each show and set back to
 * null by the window's dismiss listener, which also runs the dismiss callback. Confirm and start
 * clicks clear the confirm, start and secondary callbacks and the type. After that, show() does
 * nothing until setType and the needed callbacks are set again.
 */
package app.game

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.GamePopupBinding
import android.app.Activity
import app.ui.applyVisibility
import app.ui.setBackgroundTint
import app.ui.setVisibilityAll
import app.ui.setVisibilityFlags
import com.imaylike.mncoins.R
import images.ImageLoader
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import utils.dpToPx
import utils.getDrawable
import utils.getFormattedString
import java.util.concurrent.TimeUnit

/**
 * Builds and shows the game popups (tasks, rewards, success, restart and info).
 */
class GamePopupBuilder {

    private var inflater: LayoutInflater? = null
    private var type: PopupItem? = null

    /**
     * Its result decides dismissal: true closes the popup, while false or a null callback leaves
     * it open.
     */
    private var confirmCallback: (() -> Boolean)? = null
    /**
     * Only dismiss(false) clears this callback, and clearCallbacks leaves it alone. It runs on
     * every dismissal, including when show() replaces a popup that is still showing.
     */
    private var dismissCallback: (() -> Unit)? = null
    private var secondaryCallback: (() -> Unit)? = null
    private var startCallback: (() -> Unit)? = null

    /**
     * Assigned anew in showPopup before playRewardAnimation reads it, so each show works on its
     * own binding.
     */
    private lateinit var binder: GamePopupBinding
    private var popupWindow: PopupWindow? = null

    fun setConfirmCallback(callback: (() -> Boolean)?) = apply { confirmCallback = callback }
    fun setType(type: PopupItem) = apply { this.type = type }
    fun setInflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
    fun setDismissCallback(callback: (() -> Unit)?) = apply { dismissCallback = callback }
    fun setSecondaryCallback(callback: (() -> Unit)?) = apply { secondaryCallback = callback }
    fun setStartCallback(callback: (() -> Unit)?) = apply { startCallback = callback }

    /** Show the popup if both inflater and type are set. Dismisses any existing popup first. */
    fun show(): GamePopupBuilder {
        // With no inflater or no type, show() returns without doing anything. This also happens
        // after clearCallbacks has nulled the type.
        val inflater = inflater ?: return this
        val type = type ?: return this

        // dismiss(true) keeps the dismiss callback, so replacing a visible popup still fires it
        // for the old one.
        if (popupWindow?.isShowing == true) dismiss(true)

        // The callbacks are passed by value here and captured by the click listeners. Setter calls
        // made later do not change an open popup's handlers.
        showPopup(inflater, confirmCallback, secondaryCallback, startCallback, type)
        return this
    }

    /** Dismiss the popup. Pass `false` to clear the dismiss callback before dismissing. */
    fun dismiss(callDismissCallback: Boolean = true) {
        // Clearing this callback lasts beyond this call; it stays null until setDismissCallback is
        // called again.
        if (!callDismissCallback) dismissCallback = null
        popupWindow?.dismiss()
    }

    fun isShowing(): Boolean = popupWindow?.isShowing == true

    private fun showPopup(
        inflater: LayoutInflater,
        confirmCallback: (() -> Boolean)?,
        secondaryCallback: (() -> Unit)?,
        startCallback: (() -> Unit)?,
        item: PopupItem
    ) {
        binder = GamePopupBinding.inflate(inflater, null, false)
        val view = binder.root

        bindPopupContent(
            binding = binder,
            item = item,
            confirmCallback = confirmCallback,
            secondaryCallback = secondaryCallback,
            startCallback = startCallback
        )

        // MATCH_PARENT in both dimensions makes the window cover the whole screen.
        popupWindow = PopupWindow(
            /* contentView = */ view,
            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setOnDismissListener { onPopupDismissed() }
        }

        // The confetti is started on the content view before the window is shown.
        playRewardAnimation(view, item)
        // Shown over the screen that the inflater belongs to.
        popupWindow?.showAtLocation((inflater.context as? Activity)?.window?.decorView ?: view, Gravity.CENTER, 0, 0)
    }

    /**
     * Populate the popup's views based on the given [PopupItem] type.
     *
     * Applies three groups of operations:
     * 1. Visibility via [setVisibilityAll], [setVisibilityFlags], [applyVisibility]
     * 2. ConstraintLayout parameter adjustments via explicit reference lookups
     * 3. Click listeners via named callback functions
     */
    private fun bindPopupContent(
        binding: GamePopupBinding,
        item: PopupItem,
        confirmCallback: (() -> Boolean)?,
        secondaryCallback: (() -> Unit)?,
        startCallback: (() -> Unit)?,
    ) {
        // Brings the outer icon above its siblings, so where it overlaps the card it is drawn on
        // top.
        binding.gamePopupOuterIconIv.bringToFront()

        // ── Visibility: outer icon group ──────────────────────────────────────
        val outerIconViews = listOf(binding.gamePopupOuterIconIv, binding.gamePopupOuterIconLevelTv)
        // The outer icon and its level text are visible only for TaskPopup.
        val isTask = item is TaskPopup
        outerIconViews.setVisibilityAll(isTask)
        setVisibilityFlags(binding.innerIconIv, isTask)

        // ── Visibility: restart-only elements ────────────────────────────────
        listOf(binding.gamePopupSubtitleTv, binding.gamePopupCloseIv).setVisibilityAll(
            item is RestartPopup,
        )

        // ── Visibility: success / info icon ──────────────────────────────────
        binding.innerIconSuccessIv.applyVisibility(item is SuccessPopup || item is InfoPopup)

        // ── Visibility: reward section ────────────────────────────────────────
        setVisibilityFlags(binding.rewardCl, item !is InfoPopup)

        // ── Load shared content ───────────────────────────────────────────────
        for (view in listOf(binding.gamePopupOuterIconIv, binding.innerIconIv)) {
            // The same icon URI is loaded into both the outer and inner icon views, whichever of
            // them is visible.
            ImageLoader.loadImage(view, item.iconUri)
        }

        // ── Reward text ───────────────────────────────────────────────────────
        binding.rewardValueTv.text = item.value.toInt().toString()
        binding.rewardTitleTv.text = if (item is SuccessPopup) {
            getFormattedString(R.string.game_popup_frequency_reward_label)
        } else {
            getFormattedString(R.string.game_popup_reward_label)
        }

        // ── Type-specific branches ────────────────────────────────────────────
        val clParams = binding.gamePopupCl.layoutParams as? ConstraintLayout.LayoutParams
        // These casts are nullable, so if the views are not children of a ConstraintLayout, the
        // bias and margin changes below are skipped.
        val titleParams = binding.titleTv.layoutParams as? ConstraintLayout.LayoutParams
        val rewardParams = binding.rewardCl.layoutParams as? ConstraintLayout.LayoutParams

        // The type branches are separate ifs, not else-ifs, so a later block can overwrite text
        // set by an earlier one. InfoPopup uses this to replace the button text.
        if (item is RewardPopup || item is SuccessPopup || item is InfoPopup) {
            // verticalBias runs from 0 (top) to 1 (bottom). This layout uses 0.4, TaskPopup uses
            // 0.8 and RestartPopup uses 0.2.
            clParams?.verticalBias = 0.4F
            titleParams?.setMargins(16.dpToPx().toInt(), 16.dpToPx().toInt(), 16.dpToPx().toInt(), 16.dpToPx().toInt())
            rewardParams?.setMargins(0.dpToPx().toInt(), 8.dpToPx().toInt(), 0.dpToPx().toInt(), 16.dpToPx().toInt())
            binding.gamePopupCl.setPaddingRelative(0, 0, 0, 0)
            binding.gamePopupBtn.text = getFormattedString(R.string.game_popup_complete_button_text)
            binding.gamePopupCloseIv.setOnClickListener { onCloseClick(it) }
        }

        // Only the task layout gets 32dp of top padding and a 32dp top title margin, and it is the
        // only layout that shows the outer icon.
        if (item is TaskPopup) {
            binding.gamePopupOuterIconLevelTv.text = item.progress.toString()
            clParams?.verticalBias = 0.8F
            titleParams?.setMargins(16.dpToPx().toInt(), 32.dpToPx().toInt(), 16.dpToPx().toInt(), 16.dpToPx().toInt())
            rewardParams?.setMargins(0.dpToPx().toInt(), 16.dpToPx().toInt(), 0.dpToPx().toInt(), 16.dpToPx().toInt())
            binding.gamePopupCl.setPaddingRelative(0, 32.dpToPx().toInt(), 0, 0)
            binding.gamePopupBtn.text = getFormattedString(R.string.game_popup_start_button_text)
            binding.titleTv.text = item.taskText
            // The close icon is hidden for tasks, so its listener does nothing.
            binding.gamePopupCloseIv.setOnClickListener { onEmptyClick(it) }
        }

        // The close icon is visible only for RestartPopup. Here, tapping it runs the start
        // callback, dismisses the popup and clears the callbacks.
        if (item is RestartPopup) {
            clParams?.verticalBias = 0.2F
            titleParams?.setMargins(32.dpToPx().toInt(), 32.dpToPx().toInt(), 32.dpToPx().toInt(), 32.dpToPx().toInt())
            rewardParams?.setMargins(0.dpToPx().toInt(), 8.dpToPx().toInt(), 0.dpToPx().toInt(), 16.dpToPx().toInt())
            binding.gamePopupCl.setPaddingRelative(0, 0, 0, 0)
            binding.gamePopupBtn.text = getFormattedString(R.string.game_popup_restart_button_text)
            binding.titleTv.text = getFormattedString(R.string.game_popup_restart_title)
            binding.gamePopupSubtitleTv.text = item.text
            binding.gamePopupCloseIv.setOnClickListener { onStartClick(startCallback, this, it) }
            // When the item has no button, bindButton returns early and the second button keeps
            // whatever text and visibility the layout gives it.
            bindButton(binding.gamePopupSecondBtn, item.button)
        }

        if (item is RewardPopup) {
            binding.titleTv.text = item.successText
            bindButton(binding.gamePopupSecondBtn, item.button)
        }

        if (item is SuccessPopup) {
            binding.titleTv.text = item.successText
        }

        if (item is InfoPopup) {
            // This overrides the complete-button text set in the shared Reward/Success/Info block.
            binding.gamePopupBtn.text = getFormattedString(android.R.string.ok)
            binding.titleTv.text = item.text
            bindButton(binding.gamePopupSecondBtn, item.button)
        }

        // ── Shared click listeners ────────────────────────────────────────────
        binding.gamePopupBtn.setOnClickListener { onConfirmClick(confirmCallback, this, it) }
        // A secondary click neither dismisses the popup nor clears callbacks, so it can fire any
        // number of times.
        binding.gamePopupSecondBtn.setOnClickListener { onSecondaryClick(secondaryCallback, it) }
    }

    /** Configure a secondary-action button from a [ButtonInfo]. No-op if [info] is null. */
    private fun bindButton(button: Button, info: ButtonInfo?) {
        // A null info leaves the button untouched.
        info ?: return
        button.text = info.text
        button.setBackgroundTint(info.color)
        // The resource id goes in the start slot; the zeros leave the top, end and bottom
        // drawables empty.
        button.setCompoundDrawablesWithIntrinsicBounds(info.icon, 0, 0, 0)
        button.setPadding(12.dpToPx().toInt(), 0, 12.dpToPx().toInt(), 0)
        button.applyVisibility(info.visible)
    }

    /** Empty no-op for task popups whose close button has no action. */
    private val onEmptyClick: (View) -> Unit = { }

    /**
     * Reward, success and info popups hide the close icon, and this handler does nothing.
     */
    private val onCloseClick: (View) -> Unit = { }

    private fun onStartClick(
        startCallback: (() -> Unit)?,
        builder: GamePopupBuilder,
        view: View,
    ) {
        // The start callback runs before dismiss(), so it runs before the dismiss callback.
        startCallback?.invoke()
        builder.dismiss()
        builder.clearCallbacks()
    }

    private fun onSecondaryClick(
        secondaryCallback: (() -> Unit)?,
        view: View,
    ) { secondaryCallback?.invoke() }

    private fun onConfirmClick(
        confirmCallback: (() -> Boolean)?,
        builder: GamePopupBuilder,
        view: View,
    ) {
        // If the callback returns true, the popup is dismissed; if it returns false or is null,
        // the popup stays open. The callbacks are cleared either way, but the listener keeps its
        // captured reference, so a second tap calls the same callback again.
        confirmCallback?.invoke()?.takeIf { it }?.let { builder.dismiss() }
        builder.clearCallbacks()
    }

    private fun playRewardAnimation(view: View, item: PopupItem) {
        // Confetti plays only for RewardPopup and InfoPopup. Two bursts are used: one starts at
        // the left edge (x 0.0) aiming at angle 0, and a copy starts at the right edge (x 1.0)
        // aiming at 180. Both start 30% down the view.
        if (item is RewardPopup || item is InfoPopup) {
            val konfettiAnimation = Party(
                angle = 0,
                spread = 180,
                speed = 0F,
                maxSpeed = 40F,
                damping = 0.9F,
                size = listOf(Size.MEDIUM),
                colors = listOf(0xA3CAEE, 0xB4F9B7, 0xD69AFF, 0xFFC775),
                shapes = listOf(Shape.DrawableShape(getDrawable(R.drawable.game_popup_star)!!, true)),
                position = Position.Relative(0.0, 0.3),
                rotation = Rotation.enabled(),
                emitter = Emitter(100L, TimeUnit.MILLISECONDS).max(100),
            )

            binder.konfettiView.start(
                konfettiAnimation,
                konfettiAnimation.copy(
                    angle = 180,
                    position = Position.Relative(1.0, 0.3)
                )
            )
        }
    }


    /**
     * Setting the field to null makes isShowing() return false, and it keeps the next show() from
     * dismissing a window that is already gone.
     */
    private fun onPopupDismissed() {
        popupWindow = null
        dismissCallback?.invoke()
    }

    /** Drop the confirm, start and secondary callbacks and the popup type. */
    private fun clearCallbacks() {
        confirmCallback = null
        startCallback = null
        secondaryCallback = null
        // Clearing the type makes show() a no-op until setType is called again.
        type = null
    }
}
