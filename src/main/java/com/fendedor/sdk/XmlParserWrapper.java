/*
 * Adds nothing to XmlParserBase; its only constructor passes the XmlPullParser through, so parsing
 * and its exceptions come from the base.
 */
package com.fendedor.sdk;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserWrapper extends XmlParserBase {

  /**
   * Constructor for the XML parser wrapper.
   *
   * @param parser XmlParser instance to be used
   */
  public XmlParserWrapper(XmlPullParser parser)
      throws IOException, XmlPullParserException {
    super(parser);
  }
}
