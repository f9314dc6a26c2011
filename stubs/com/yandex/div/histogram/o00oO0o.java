// Stand-in for the DivKit SDK's type o00oO0o: a value the app hands the DivKit graph.
package com.yandex.div.histogram;

public class o00oO0o {
}
