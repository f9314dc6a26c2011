// Stand-in for the DivKit SDK's view context: a type the DivKit graph hands to its binders.
package com.yandex.div.core.view2.divs;

public class ViewContext {
}
