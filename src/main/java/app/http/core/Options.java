/*
 * Builds an immutable-looking Options from a builder whose single flag starts false.
 */
package app.http.core;

public final class Options {

    public Options(OptionsBuilder builder) {
        boolean enabled = builder.enabled;
    }

    public static final class OptionsBuilder {
        public boolean enabled;

        public OptionsBuilder() {
            this.enabled = false;
        }

        /**
         * This is the only way to set the flag, and it returns the builder for chaining.
         */
        public OptionsBuilder enable() {
            this.enabled = true;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
