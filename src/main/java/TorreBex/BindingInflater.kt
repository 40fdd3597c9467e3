/*
 * Inflates the game top layout binding as a three-argument function, passing the inflater, parent
 * and attach flag straight to the generated inflate.
 */
package TorreBex

import databinding.GameTopBinding

import android.view.LayoutInflater
import android.view.ViewGroup

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, GameTopBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attach: Boolean
    ): GameTopBinding {
        return GameTopBinding.inflate(inflater, viewGroup, attach)
    }
}
