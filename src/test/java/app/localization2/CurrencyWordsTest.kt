/*
 * Checks how AppUtils picks a currency word for an amount from the ONE, FEW and MANY forms that
 * applyConfig installs before each test, for whole and decimal amounts.
 */
package app.localization2

import app.localization2.AppUtils.formatAmountWithName
import app.localization2.AppUtils.formatIntegerAmount
import com.ixritec.common.network.models.main.AppConfigResponse
import com.ixritec.common.network.models.main.MainLocalization
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyWordsTest {
    @Before
    fun configure() {
        AppUtils.applyConfig(AppConfigResponse(gameTitle = "Game",
            localization = MainLocalization("t", mapOf("ONE" to "монета", "FEW" to "монеты", "MANY" to "монет"), "монет")))
    }

    @Test
    fun wholeAmountsTakeTheirPluralForm() {
        // 1 and 21 take ONE. 2, 4 and 22 take FEW. 5, 25, and 11 through 14 take MANY, as do 111
        // and 112. So numbers ending in 11 to 14 follow the teens rule, not their last digit.
        val words = listOf(1, 2, 4, 5, 11, 12, 14, 21, 22, 25, 111, 112).map { it.formatIntegerAmount() }
        assertEquals(listOf("1 монета", "2 монеты", "4 монеты", "5 монет", "11 монет", "12 монет", "14 монет",
            "21 монета", "22 монеты", "25 монет", "111 монет", "112 монет"), words)
    }

    @Test
    fun decimalAmountsTakeTheFormOfTheirValue() {
        assertEquals("монета", 1.0.formatAmountWithName(includeLabel = false))
        assertEquals("монеты", 2.0.formatAmountWithName(includeLabel = false))
        // A fractional amount such as 1.5 takes MANY, while whole decimals such as 1.0 and 2.0
        // follow the integer rule.
        assertEquals("монет", 1.5.formatAmountWithName(includeLabel = false))
        assertEquals("монет", 7.0.formatAmountWithName(includeLabel = false))
        // formatDecimalCount prints a whole decimal without a fraction, so 3.0 reads as 3 with the
        // FEW form.
        assertEquals("3 монеты", AppUtils.formatDecimalCount(3.0))
    }
}
