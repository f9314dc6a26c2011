// Stand-in for the Smaato SDK's ParseResult: a parsed model and the errors met on the way.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParseResult<T> {
    public final T value;
    public final List<ParseError> errors;

    private ParseResult(T value, List<ParseError> errors) {
        this.value = value;
        this.errors = Collections.unmodifiableList(new ArrayList<>(errors));
    }

    public static final class Builder<T> {
        private T result;
        private List<ParseError> errors = Collections.emptyList();

        public Builder<T> setResult(T result) {
            this.result = result;
            return this;
        }

        public Builder<T> setErrors(List<ParseError> errors) {
            this.errors = errors;
            return this;
        }

        public ParseResult<T> build() {
            return new ParseResult<>(result, errors);
        }
    }
}
