/*
 * Shows the test suite splash screen and updates it on a timer carried by the event bus. onResume
 * registers for message codes 3 and 7 and posts both to the bus's main-thread handler, with delays
 * taken from resources. onPause unregisters them and removes any pending ones, so these two
 * methods must stay in step. Code 3 reveals the progress group and the close button, and code 7
 * replaces the progress text with the longer-wait message.
 */
package com.fyber.offerwall;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

public final class SplashScreenFragment extends Fragment {

    /**
     * One shared callback instance, so the same object is registered and unregistered.
     */
    public final Handler.Callback busCallback = message -> onBusMessage(message);

    private void onCloseClicked(View view) {
        // Closing ends the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    private boolean onBusMessage(Message message) {
        int what = message.what;
        if (what != 3) {
            if (what == 7) {
                ((TextView) getView().findViewById(R.id.progress_message)).setText(R.string.fb_ts_configuration_fetching_extended);
            }
        } else {
            getView().findViewById(R.id.progress_group).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.TestSuite_CloseImageButton).setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fb_fragment_splash_screen, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.sdk_version)).setText(getString(R.string.fb_ts_sdk_version, "3.43.0"));
        inflate.findViewById(R.id.TestSuite_CloseImageButton).setOnClickListener(view -> onCloseClicked(view));
        return inflate;
    }

    @Override // android.app.Fragment
    public final void onPause() {
        EventBus.unregisterReceiver(3, this.busCallback);
        EventBus.unregisterReceiver(7, this.busCallback);
        Handler handler = EventBus.eventBusMainThread;
        // Removing pending messages keeps them from firing after the view may be gone.
        handler.removeMessages(7);
        handler.removeMessages(3);
        super.onPause();
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        EventBus.registerReceiver(3, this.busCallback);
        EventBus.registerReceiver(7, this.busCallback);
        Handler handler = EventBus.eventBusMainThread;
        handler.sendEmptyMessageDelayed(3, getResources().getInteger(R.integer.fb_splash_screen_min_duration));
        handler.sendEmptyMessageDelayed(7, getResources().getInteger(R.integer.fb_splash_screen_extended_duration));
    }
}
