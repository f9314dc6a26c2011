/* Stand-in for the FairBid SDK's programmatic session of a network: the ids the network's SDK
 * hands out for one auction (its programmatic name, app id and session token). */
package com.fyber.fairbid.mediation.pmn;

public class ProgrammaticSessionInfo {
    private final String programmaticName;
    private final String appId;
    private final String sessionId;

    public ProgrammaticSessionInfo(String programmaticName, String appId, String sessionId) {
        this.programmaticName = programmaticName;
        this.appId = appId;
        this.sessionId = sessionId;
    }

    public String getProgrammaticName() {
        return programmaticName;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
