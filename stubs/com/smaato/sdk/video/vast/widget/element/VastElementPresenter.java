// Stand-in for the Smaato SDK's VAST element presenter (icon, companion): a type only here.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementPresenter {
}
