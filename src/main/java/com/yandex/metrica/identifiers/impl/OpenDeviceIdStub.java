/*
 * Base for local implementations of the open device identifier Binder interface.
 */
package com.yandex.metrica.identifiers.impl;

import android.os.Binder;

public abstract class OpenDeviceIdStub extends Binder implements OpenDeviceIdInterface {

    public static final int firstTransaction = 0;

}
