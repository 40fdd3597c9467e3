/*
 * A plain LinearLayout that subclasses extend, built through the XML-inflation constructor.
 */
package app.ui.autosize

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class BaseLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
