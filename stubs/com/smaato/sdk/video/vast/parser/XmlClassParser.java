// Stand-in for the Smaato SDK's XmlClassParser: parses one VAST element into its model.
package com.smaato.sdk.video.vast.parser;

public interface XmlClassParser<T> {
    ParseResult<T> parse(RegistryXmlParser registryXmlParser);
}
