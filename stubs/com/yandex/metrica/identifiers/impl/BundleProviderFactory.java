/* Stand-in for AppMetrica's identifier provider factory: makes a provider that reads one identifier bundle. */
package com.yandex.metrica.identifiers.impl;

import android.content.Context;

public interface BundleProviderFactory {
    BundleProvider createProvider(Context context);
}
