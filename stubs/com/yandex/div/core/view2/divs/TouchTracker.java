// Stand-in for the DivKit SDK's touch tracker: a type the DivKit graph provides; it tracks nothing here.
package com.yandex.div.core.view2.divs;

public class TouchTracker {
}
