/*
 * Holds configuration values with fixed defaults. The shown code only reads them in toString,
 * which builds a one-line summary. The two maps appear only as their sizes, and a null map counts
 * as 0. The request-timeout and request-error settings each print as three numbers joined by '#'.
 */
package app.net.intercept;

import java.util.Map;

public class TncConfig {

    public boolean localEnable = false;
    public boolean probeEnable = true;
    public Map<String, Integer> hostFilter = null;
    public Map<String, String> hostMap = null;

    public int reqTo = 10;
    public int reqToRetry = 1;
    public int reqToInterval = 1;
    public int reqErr = 10;
    public int reqErrRetry = 1;
    public int reqErrInterval = 1;
    public int updateInterval = 900;
    public int updateRandom = 120;
    public String httpBlack = null;

    /**
     * Each label starts with a space, so the result begins with a space. With defaults it includes
     * " reqTo: 10#1#1 reqErr: 10#1#1" and " httpBlack: null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" localEnable: ");
        sb.append(localEnable);
        sb.append(" probeEnable: ");
        sb.append(probeEnable);
        sb.append(" hostFilter: ");
        sb.append(hostFilter != null ? hostFilter.size() : 0);
        sb.append(" hostMap: ");
        sb.append(hostMap != null ? hostMap.size() : 0);
        sb.append(" reqTo: ");
        sb.append(reqTo);
        sb.append("#");
        sb.append(reqToRetry);
        sb.append("#");
        sb.append(reqToInterval);
        sb.append(" reqErr: ");
        sb.append(reqErr);
        sb.append("#");
        sb.append(reqErrRetry);
        sb.append("#");
        sb.append(reqErrInterval);
        sb.append(" updateInterval: ");
        sb.append(updateInterval);
        sb.append(" updateRandom: ");
        sb.append(updateRandom);
        sb.append(" httpBlack: ");
        sb.append(httpBlack);
        return sb.toString();
    }
}
