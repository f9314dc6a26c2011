/*
 * The animation of a dynamic-layout brick, read from its JSON: duration and delay in seconds,
 * repeat count (-1 repeats forever), direction ("normal", "reverse", "alternate",
 * "alternate-reverse"), timing function, and the values each kind of animation uses.
 */
package app.layout.dynamic;

import org.json.JSONObject;

public class AnimationConfig {
    public String type;
    public double duration;
    public double delay;
    public int repeatCount;
    public String animationDirection;
    public String slideDirection;
    public String timingFunction;
    public float rotationAngle;
    public double scaleX = 1;
    public double scaleY = 1;
    public float translationX;
    public float translationY;
    public String scaleTagValue;
    public String shineTagValue;

    public static AnimationConfig fromJson(JSONObject json) {
        AnimationConfig c = new AnimationConfig();
        if (json == null) {
            return c;
        }
        c.type = json.optString("type", null);
        c.duration = json.optDouble("duration", 0);
        c.delay = json.optDouble("delay", 0);
        c.repeatCount = json.optInt("repeatCount", 0);
        c.animationDirection = json.optString("direction", "normal");
        c.slideDirection = json.optString("slideDirection", null);
        c.timingFunction = json.optString("timingFunction", "linear");
        c.rotationAngle = (float) json.optDouble("rotationAngle", 0);
        c.scaleX = json.optDouble("scaleX", 1);
        c.scaleY = json.optDouble("scaleY", 1);
        c.translationX = (float) json.optDouble("translationX", 0);
        c.translationY = (float) json.optDouble("translationY", 0);
        c.scaleTagValue = json.optString("scaleTag", null);
        c.shineTagValue = json.optString("shineTag", null);
        return c;
    }

    public String getType() { return type; }
    public double getDuration() { return duration; }
    public double getDelay() { return delay; }
    public int getRepeatCount() { return repeatCount; }
    public String getAnimationDirection() { return animationDirection; }
    public String getSlideDirection() { return slideDirection; }
    public String getTimingFunction() { return timingFunction; }
    public float getRotationAngle() { return rotationAngle; }
    public double getScaleX() { return scaleX; }
    public double getScaleY() { return scaleY; }
    public float getTranslationX() { return translationX; }
    public float getTranslationY() { return translationY; }
    public String getScaleTagValue() { return scaleTagValue; }
    public String getShineTagValue() { return shineTagValue; }
}
