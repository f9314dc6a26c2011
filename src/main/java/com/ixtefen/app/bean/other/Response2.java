/*
 * Holds two Header objects, stored as header and body, each wrapping a single text string. Both
 * start null and are replaced by reference through their setters.
 */
package com.ixtefen.app.bean.other;

import galmenex.SerializableBase;

public class Response2 extends SerializableBase {
    public static class Header {
        
        public String text;

        /**
         * Empty body, so the count passed in is discarded.
         */
        public void noteCount(int i) {
        }

        public String getText() {
            return text;
        }

        public void setText(String str) {
            text = str;
        }
    }

    
    public Header body;
    public Header header;

    public Header getHeader() {
        return header;
    }

    public Header getBody() {
        return body;
    }

    public void setHeader(Header header2) {
        header = header2;
    }

    public void setBody(Header header2) {
        body = header2;
    }
}
