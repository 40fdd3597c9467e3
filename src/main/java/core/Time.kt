package core

import app.localization.LocalizedStrings
import java.util.concurrent.TimeUnit

/**
 * The time left, as hours, minutes and, where asked for, seconds.
 */
fun formatTimeLeft(millis: Long, withSeconds: Boolean): String = LocalizedStrings.promoTimerText(
    TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
    if (withSeconds) TimeUnit.MILLISECONDS.toSeconds(millis) % 60 else 0
)
