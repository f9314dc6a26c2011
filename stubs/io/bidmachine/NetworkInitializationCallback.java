// Stand-in for BidMachine's NetworkInitializationCallback.
package io.bidmachine;

public interface NetworkInitializationCallback {
    void onSuccess();

    void onFail(String message);
}
