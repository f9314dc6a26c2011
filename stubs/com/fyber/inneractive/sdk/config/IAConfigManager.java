/*
 * Stand-in for the DT Exchange (Inneractive) SDK: its remote configuration. Nothing is fetched here:
 * the configuration is valid once the SDK has been initialised with an app id, and a configuration
 * pass (a()) tells every listener so (or that no valid configuration exists); the user agent is the
 * platform's http.agent.
 */
package com.fyber.inneractive.sdk.config;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class IAConfigManager {

	public interface OnConfigurationReadyAndValidListener {
		void onConfigurationReadyAndValid(IAConfigManager iaConfigManager, boolean localConfigOnly, Exception exception);
	}

	/** The user-agent provider: c tells whether a value is known, a() returns it. */
	public static class UserAgentProvider {
		public final AtomicBoolean c = new AtomicBoolean(true);

		public String a() {
			String agent = System.getProperty("http.agent");
			return agent != null ? agent : "";
		}
	}

	public static final IAConfigManager M = new IAConfigManager();
	private static final CopyOnWriteArrayList<OnConfigurationReadyAndValidListener> LISTENERS = new CopyOnWriteArrayList<>();

	/** Publisher id, set by initialize. */
	public String d;
	/** App signature configuration. */
	public String t;
	public final UserAgentProvider y = new UserAgentProvider();
	/** Set by InneractiveAdManager.initialize: whether it was given an app id. */
	public boolean valid;

	public static void addListener(OnConfigurationReadyAndValidListener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(OnConfigurationReadyAndValidListener listener) {
		LISTENERS.remove(listener);
	}

	/** True once the SDK has been initialised with an app id. */
	public static boolean i() {
		return M.valid;
	}

	/** Runs a configuration pass and reports its outcome to the listeners. */
	public static void a() {
		Exception error = M.valid ? null : new IllegalStateException("No marketplace configuration");
		for (OnConfigurationReadyAndValidListener listener : LISTENERS) {
			listener.onConfigurationReadyAndValid(M, true, error);
		}
	}
}
