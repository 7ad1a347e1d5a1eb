/*
 * decode returns its argument unchanged, so a null input gives null, and anything looked up by the
 * result uses the text exactly as it was passed.
 */
package app.dexloader;

/**
 * The loader's hidden-string lookup. The strings are not decoded here: each is handed back as it is written,
 * so file, key and field names keep their hidden form.
 */
final class StringLookup {

    static String decode(String text) {
        return text;
    }
}
