package com.fendedor.sdk;

import java.util.Map;
import java.util.regex.Matcher;

/** Replaces macros (keys are regular expressions) in ad markup and URLs. */
public class MacroReplacer {
    public static String replace(String text, Map<String, MacroValue> macros) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (Map.Entry<String, MacroValue> entry : macros.entrySet()) {
            String value = entry.getValue() == null || entry.getValue().value == null ? "" : entry.getValue().value;
            result = result.replaceAll(entry.getKey(), Matcher.quoteReplacement(value));
        }
        return result;
    }
}
