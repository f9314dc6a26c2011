// Stand-in for the Smaato SDK's RepeatableActionFactory: a type only here.
package com.smaato.sdk.video.vast.vastplayer;

public class RepeatableActionFactory {
}
