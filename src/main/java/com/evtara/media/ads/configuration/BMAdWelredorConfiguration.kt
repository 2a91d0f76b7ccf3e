/*
 * Carries the Welredor SDK instance and a function that supplies the hashed id.
 */
package com.evtara.media.ads.configuration

import com.welredor.android.WelredorSdk

public class BMAdWelredorConfiguration public constructor(
    internal val welredorSdk: WelredorSdk,
    internal val hashedWelredorId: () -> String,
) : BMAdBaseServiceConfiguration()
