// Stand-in for the DivKit SDK's parsed div data: a type only here.
package com.yandex.div2;

public class DivData {
}
