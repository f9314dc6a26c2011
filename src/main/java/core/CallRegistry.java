package core;

import java.util.concurrent.ConcurrentHashMap;

import call.BaseCall;

/** Calls that failed on an expired session and wait for the re-login to be retried, by API key. */
public final class CallRegistry {

    private static final CallRegistry INSTANCE = new CallRegistry();
    private final ConcurrentHashMap<String, BaseCall> calls = new ConcurrentHashMap<>();

    public static CallRegistry getInstance() {
        return INSTANCE;
    }

    public void put(String key, BaseCall call) {
        calls.put(key, call);
    }

    public BaseCall get(String key) {
        return calls.get(key);
    }

    public void remove(String key) {
        calls.remove(key);
    }
}
