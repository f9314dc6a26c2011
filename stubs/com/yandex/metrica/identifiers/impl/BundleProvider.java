/* Stand-in for AppMetrica's identifier provider: the identifier bundle, or null when none could be read. */
package com.yandex.metrica.identifiers.impl;

import android.os.Bundle;

public interface BundleProvider {
    Bundle readBundle();
}
