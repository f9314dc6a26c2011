// Stand-in for the Smaato SDK's VAST media file: a type only here.
package com.smaato.sdk.video.vast.model;

public class MediaFile {
}
