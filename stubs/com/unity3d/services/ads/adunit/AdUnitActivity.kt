// Stand-in for Unity Ads' ad screen (see com/unity3d/ads/UnityAds.kt): the stand-in video screen.
package com.unity3d.services.ads.adunit

import standin.StandInScreen

class AdUnitActivity : StandInScreen()
