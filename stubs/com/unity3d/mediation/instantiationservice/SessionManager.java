// Stand-in for Unity Mediation's SessionManager: the current session a (its id b).
package com.unity3d.mediation.instantiationservice;

public class SessionManager {
    public final Session a;

    public SessionManager(String sessionId) {
        this.a = new Session(sessionId);
    }

    public static final class Session {
        public final String b;

        Session(String b) {
            this.b = b;
        }
    }
}
