// Stand-in for the Smaato SDK's VideoTimings: a type only here.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoTimings {
}
