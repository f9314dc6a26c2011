/*
 * Reads an Advertiser element from a RegistryXmlParser, putting its id attribute and text content
 * into an Advertiser builder. It returns the built Advertiser together with any errors about the
 * name.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.model.Advertiser;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserParser implements XmlClassParser<Advertiser> {

    @NonNull
    @Override
    public ParseResult<Advertiser> parse(@NonNull RegistryXmlParser registryXmlParser) {
        Advertiser.Builder advertiserBuilder = new Advertiser.Builder();
        final List<ParseError> errors = new ArrayList<>();

        // Id attribute errors are passed to ignoreError and dropped, so a missing or bad id never
        // shows up in the result. A failing name adds one ParseError.
        registryXmlParser
                .parseStringAttribute("id", advertiserBuilder::setId, AdvertiserParser::ignoreError)
                .parseString(advertiserBuilder::setName, error -> addNameError(errors, error));

        // A result is built even when errors were collected, so callers must check the errors list
        // as well.
        return new ParseResult.Builder<Advertiser>()
                .setResult(advertiserBuilder.build())
                .setErrors(errors)
                .build();
    }

    public static void ignoreError(ParseError parseError) {
        // not interested
    }

    /**
     * Wraps the cause so the original parse failure stays reachable from the recorded ParseError.
     */
    public static void addNameError(List<ParseError> errors, Exception cause) {
        errors.add(
                ParseError.buildFrom(
                        "Advertiser", new Exception("Unable to parse Advertiser name value", cause)));
    }
}
