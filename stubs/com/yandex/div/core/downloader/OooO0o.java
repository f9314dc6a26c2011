// Stand-in for the DivKit SDK's type OooO0o: a value the app hands the DivKit graph.
package com.yandex.div.core.downloader;

public class OooO0o {
}
