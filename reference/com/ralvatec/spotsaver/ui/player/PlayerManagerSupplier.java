/*
 * Turns one player action into a no-argument function. Flags 0 to 4 cast target to
 * AudioPlayerManager for the full sheet's shuffle, previous, play-pause, next and repeat controls;
 * 5 and 6 use the manager for the mini player's play toggle and skip; any other flag treats target
 * as a Function0 and runs the expand action.
 */
package com.ralvatec.spotsaver.ui.player;

import com.ralvatec.spotsaver.service.AudioPlayerManager;

import kotlin.jvm.functions.Function0;

public final class PlayerManagerSupplier implements Function0 {
    public final int $$delegatingFlag;
    // An AudioPlayerManager, or a Function0 for the expand variant
    public final Object target;

    public PlayerManagerSupplier(int delegatingFlag, Object target) {
        this.$$delegatingFlag = delegatingFlag;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$$delegatingFlag) {
            case 0:
                return FullPlayerSheetKt$FullPlayerSheet$2.onShuffleClick((AudioPlayerManager) this.target);
            case 1:
                return FullPlayerSheetKt$FullPlayerSheet$2.onPreviousClick((AudioPlayerManager) this.target);
            case 2:
                return FullPlayerSheetKt$FullPlayerSheet$2.onPlayPauseClick((AudioPlayerManager) this.target);
            case 3:
                return FullPlayerSheetKt$FullPlayerSheet$2.onNextClick((AudioPlayerManager) this.target);
            case 4:
                return FullPlayerSheetKt$FullPlayerSheet$2.onRepeatClick((AudioPlayerManager) this.target);
            case 5:
                return MiniPlayerKt$MiniPlayer$3.togglePlayback((AudioPlayerManager) this.target);
            case 6:
                return MiniPlayerKt$MiniPlayer$3.skipToNext((AudioPlayerManager) this.target);
            // As the default branch, this handles every flag outside 0 to 6, so such flags need a
            // Function0 target; an AudioPlayerManager with flag 7 throws ClassCastException when
            // the action runs.
            default:
                return MiniPlayerKt$MiniPlayer$3.runExpand((Function0) this.target);
        }
    }
}
