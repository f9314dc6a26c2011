package com.fendedor.sdk;

import android.os.AsyncTask;

/** Holds the request in flight so that the next one can cancel it. */
public class AuctionAgent {
    public AsyncTask currentTask;
}
