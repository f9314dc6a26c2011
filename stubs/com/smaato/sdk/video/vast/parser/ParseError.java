// Stand-in for the Smaato SDK's ParseError: the element that failed and why.
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
    public final String name;
    public final Exception cause;

    private ParseError(String name, Exception cause) {
        this.name = name;
        this.cause = cause;
    }

    public static ParseError buildFrom(String name, Exception cause) {
        return new ParseError(name, cause);
    }
}
