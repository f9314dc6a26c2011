// Stand-in for BidMachine's ContextProvider: gives adapters the application context.
package io.bidmachine;

import android.content.Context;

public interface ContextProvider {
    Context getApplicationContext();
}
