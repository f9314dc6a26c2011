package com.ixtefen.game.listener;

/**
 * Callbacks the game registers through {@code OutcastCore.setGameListener}; the Unity side calls
 * them by these names.
 */
public interface OnGameListener {

    void aB(String s);

    void aI(String s, String s1, String s2, String s3);

    void cBD(boolean b, int i);

    void cICB(String s);

    void cIS(boolean b);

    void cL(String s, String s1, String s2);

    void eCB(int i, int i1);

    void fI(String s, int i);

    void fMT();

    void fS(String s, String s1);

    void gS(String s);

    void hCTX(String s);

    void hP();

    void lCB(String s);

    void nI(String s);

    void nSD(int i);

    void oNR(boolean b);

    void oR(boolean b, String s, String s1, double v);

    void oSB();

    void oWS(boolean b);

    void oR(String s, String s1, String s2);

    void sWG(boolean b);

    void uB(String s, String s1, double v);

    void uWGM(String s);
}
