/*
 * Plain data holder for one ad creative: IDs, media and click URLs, size, duration, tracking,
 * companion and extension data. All fields are public and null until set, except aspectRatio,
 * which starts at 0.
 */
package com.fendedor.sdk;

import org.json.JSONObject;

public class AdCreative extends BaseAdModel {

    public CreativeModel model;

    public String id = null;
    public String url = null;
    public String clickUrl = null;
    public Integer width = null;
    public Integer height = null;
    public TrackingInfo tracking = null;
    public AnalyticsEvent companion = null;
    public JsonParamMap mediaFile = null;
    public Integer duration = null;
    public JSONObject extensions;
    public double aspectRatio = 0;
}
