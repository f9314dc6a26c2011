/* Stand-in for Metrica's (v4) safe billing task: run() calls execute() and swallows what it throws. */
package com.yandex.metrica.billing_interface;

public interface BillingTask extends Runnable {
    void execute() throws Throwable;

    @Override
    default void run() {
        try {
            execute();
        } catch (Throwable ignored) {
        }
    }
}
