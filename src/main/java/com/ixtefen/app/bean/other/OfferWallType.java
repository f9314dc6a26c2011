package com.ixtefen.app.bean.other;

/** Which offer wall the server assigns: none, or one of the integrated walls (matched by name). */
public enum OfferWallType {
    NONE, IW, TIW, DT, BWOW
}
