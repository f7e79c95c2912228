/*
 * Defers one of two home-screen actions until invoked with no arguments. With flag 0, target must
 * be a HomeViewModel and argument a Context for the buy-me-a-coffee handler; with any other flag,
 * target must be a Function1 and argument a TrackMetadata, both handed to
 * invokeDownloadIndividual. Both fields are plain Object, so a wrong pairing surfaces as
 * ClassCastException only at invoke time.
 */
package com.ralvatec.spotsaver.ui.home;

import android.content.Context;

import com.ralvatec.spotsaver.model.TrackMetadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeContextSupplier implements Function0 {
    public final int $$delegatingFlag;
    public final Object target;
    public final Object argument;

    public HomeContextSupplier(Object target, Object argument, int delegatingFlag) {
        this.$$delegatingFlag = delegatingFlag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            case 0:
                return HomeScreenKt$HomeScreen$4.onBuyMeACoffeeClicked((HomeViewModel)this.target, (Context)this.argument);
            default: {
                TrackMetadata track = (TrackMetadata)this.argument;
                return HomeScreenKt.invokeDownloadIndividual((Function1)this.target, track);
            }
        }
    }
}
