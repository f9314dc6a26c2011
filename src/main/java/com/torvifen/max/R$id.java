/*
 * Integer view ids for this package's resources, held as compile-time constants so code can refer
 * to views through these fields.
 */
package com.torvifen.max;

public final class R$id {

    public static final int resourceIdOne = 2131361925;
    public static final int resourceIdTwo = 2131361937;
    public static final int resourceIdThree = 2131362110;
    public static final int resourceIdFour = 2131362265;
    public static final int resourceIdFive = 2131363032;
    public static final int resourceIdSix = 2131362645;

    public static final int resourceIdSeven = 2131363417;

    public static final int resourceIdEight = 2131363504;

}
