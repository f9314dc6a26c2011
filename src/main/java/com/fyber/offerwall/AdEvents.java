/*
 * Defines the events published on a shared EventStream: load requests, display outcomes,
 * completions and banner displays. Every event carries an ad type and a slot from the AdEvent
 * base. getKind returns a fixed number per subclass (load 0, display 1, completed 2, banner
 * display 3), so consumers can branch on it.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

public final class AdEvents {
    public final EventStream<AdEvent> events = EventStream.create();

    public static final class LoadEvent extends AdEvent {
        public final SettableFuture<PlacementRequestResult> future;

        public final boolean immediate;

        /**
         * Deferred load: keeps the caller's future for the result and marks the event as not
         * immediate.
         */
        public LoadEvent(Constants.AdType adType, int slot, SettableFuture<PlacementRequestResult> deferred) {
            super(adType, slot);

            future = deferred;
            immediate = false;
        }

        /**
         * Immediate load: no future is kept, so future is null whenever immediate is true.
         */
        public LoadEvent(Constants.AdType adType, int slot) {
            super(adType, slot);

            future = null;
            immediate = true;
        }

        @Override
        public final int getKind() {
            return 0;
        }
    }

    public static final class DisplayEvent extends AdEvent {
        public final PlacementShow source;

        public final MediationRequest request;

        public final DisplayResult result;

        public final AdDisplay display;

        /**
         * Records which constructor ran. When true, result is set and source and display are null;
         * when false, it is the reverse.
         */
        public final boolean isResultBased;

        public DisplayEvent(int slot, DisplayResult displayResult, Constants.AdType adType) {
            super(adType, slot);

            result = displayResult;
            display = null;

            source = null;

            // This form has no request to hand, so a new MediationRequest is built from the ad
            // type and slot.
            request = new MediationRequest(adType, slot);
            isResultBased = true;
        }

        public DisplayEvent(@NonNull PlacementShow source, @NonNull AdDisplay display) {
            // Here the slot is the show's placement id, and the request is taken from the show's
            // placement request result instead of being built.
            super(source.getAdType(), source.getPlacementId());

            this.source = source;

            request = source.getPlacementRequestResult().getMediationRequest();
            this.display = display;

            result = null;
            isResultBased = false;
        }

        @Override
        public final int getKind() {
            return 1;
        }
    }

    public static final class CompletedEvent extends AdEvent {
        public CompletedEvent(Constants.AdType adType, int slot) {
            super(adType, slot);
        }

        @Override
        public final int getKind() {
            return 2;
        }
    }

    public static final class BannerDisplayEvent extends AdEvent {
        public final DisplayEvent displayEvent;

        public BannerDisplayEvent(int slot, DisplayEvent displayEvent) {
            // The ad type is always BANNER; the wrapped display event supplies the other details.
            super(Constants.AdType.BANNER, slot);
            this.displayEvent = displayEvent;
        }

        @Override
        public final int getKind() {
            return 3;
        }
    }

    public static abstract class AdEvent {
        public final Constants.AdType adType;

        public final int slot;

        public AdEvent(Constants.AdType type, int slot) {
            adType = type;
            this.slot = slot;
        }

        public abstract int getKind();
    }
}
