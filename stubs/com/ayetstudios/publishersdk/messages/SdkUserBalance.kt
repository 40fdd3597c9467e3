// Stand-in for the ayeT-Studios SDK's balance (see com/ayetstudios/publishersdk/AyetSdk.kt).
package com.ayetstudios.publishersdk.messages

class SdkUserBalance(val availableBalance: Int)
