package com.torvifen.bigo;

/**
 * Holds seven constant integer view identifiers named first through seventh; idFifth's value is
 * above idSixth's, so don't assume name order matches value order.
 */
public final class R$id {
    public static final int idFifth = 2131362103;
    public static final int idFirst = 2131362098;
    public static final int idFourth = 2131362101;
    public static final int idSecond = 2131362099;
    public static final int idSeventh = 2131362104;
    public static final int idSixth = 2131362102;
    public static final int idThird = 2131362100;
}
