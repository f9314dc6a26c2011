/*
 * Holds a fixed currency amount together with its code, name, symbol and virtual flag; it also
 * serves as a CurrencyRequest tag.
 */
package com.fyber.currency;

import com.fyber.offerwall.CurrencyRequest;

/**
 * The representation of a virtual currency.
 */
@Deprecated
public class Currency implements CurrencyRequest.RequestTag {

    public final String code;
    public final String name;
    public final String symbol;
    public final double amount;
    public final boolean virtual;
    /** Set by the currency request from the server's answer. */
    public String latestTransactionId;

    /**
     * The parameter order (amount, name, code, symbol, virtual) differs from the field order, and
     * the three strings are easy to swap.
     */
    @Deprecated
    public Currency(double amount, String name, String code, String symbol, boolean virtual) {
        this.amount = amount;
        this.name = name;
        this.code = code;
        this.symbol = symbol;
        this.virtual = virtual;
    }

    @Deprecated
    public String getCode() {
        return code;
    }


    @Deprecated
    public String getSymbol() {
        return symbol;
    }

    @Deprecated
    public double getAmount() {
        return amount;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    @Deprecated
    public boolean isVirtual() {
        return virtual;
    }
}
