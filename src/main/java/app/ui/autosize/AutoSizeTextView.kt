/*
 * A text view that drives AndroidX auto-sizing through one config object and tracks two pixel
 * sizes: the size captured at construction and the size last drawn. The constructor sets an sp
 * size, stores the batching number and the default config, and applies that config through the
 * autosizeConfig setter. Only after that does it capture defaultTextSize, so the captured value
 * reflects the applied config. reapplyAutosizeConfig restores the default config at any later
 * time.
 */
package app.ui.autosize

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.imaylike.mncoins.R

class AutoSizeTextView : AppCompatTextView {

    /**
     * The setter applies these sizes in pixels; a -1 in min, max or step selects the library's
     * default uniform sizing.
     */
    data class AutoSizeConfig (
        val minTextSize: Int,
        val maxTextSize: Int,
        val textType: Int,
        val stepGranularity: Int,
        val textAvailableSizes: IntArray
    )

    val internalId: Int
    var defaultTextSize: Float = 0f
        private set
    var actualTextSize: Float = 0f
        private set

    val defaultAutosizeConfig: AutoSizeConfig
    private var batching: Int? = null
    /**
     * Throws when no batching number is set, so check hasBatching first.
     */
    val batchingNumber: Int get() = batching!!
    val hasBatching: Boolean get() = batching != null

    constructor(
        context: Context,
        batchingNumber: Int?,
        textSize: Float,
        defaultAutoSizeConfig: AutoSizeConfig
    ) : super(context) {
        internalId = generateViewId()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        this.batching = batchingNumber
        this.defaultAutosizeConfig = defaultAutoSizeConfig

        // Must come before loadAttributes, because that method reads textSize into
        // defaultTextSize.
        reapplyAutosizeConfig()
        loadAttributes(context)

    }

    private fun loadAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        // textSize reads back in pixels, so 16 sp at a scaled density of 2 gives 32.
        defaultTextSize = textSize
        actualTextSize = defaultTextSize
        // The constructor passes no attrs, so this block is skipped and the batching number it was
        // given is kept.
        if(attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AutoSizeTextView,
                defStyleAttr,
                0
            )
            val number = typedArray.getInt(R.styleable.AutoSizeTextView_batchingNumber, -1)
            // Only positive values enable batching
            batching = if (number > 0) number else null
        }
    }

    fun reapplyAutosizeConfig() {
        autosizeConfig = defaultAutosizeConfig
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Auto-sizing can change textSize during layout, so each draw records the size actually
        // used.
        if(actualTextSize != textSize) {
            actualTextSize = textSize
        }
    }

    var autosizeConfig: AutoSizeConfig
        get() {
            val textType =
                TextViewCompat.getAutoSizeTextType(this)

            // Values come back in pixels, the same unit the setter applies, so a config that is
            // read can be passed back unchanged.
            return AutoSizeConfig(
                TextViewCompat.getAutoSizeMinTextSize(this),
                TextViewCompat.getAutoSizeMaxTextSize(this),
                textType,
                TextViewCompat.getAutoSizeStepGranularity(this),
                TextViewCompat.getAutoSizeTextAvailableSizes(this)
            )
        }
        set(value) {
            if (value.textType == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                // Preset sizes take precedence, and min, max and step are then ignored.
                if (value.textAvailableSizes.isNotEmpty()) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                        this,
                        value.textAvailableSizes,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                } else {
                    // Uniform with min 12, max 40 and step 2 sizes text from 12 to 40 px in 2 px
                    // steps.
                    if (value.minTextSize == -1 || value.maxTextSize == -1 || value.stepGranularity == -1) {
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    } else  {
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            this,
                            value.minTextSize, value.maxTextSize, value.stepGranularity,
                            TypedValue.COMPLEX_UNIT_PX
                        )
                    }
                }
            }
            else {
                // Any type other than uniform turns auto-sizing off.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            }
        }

}
