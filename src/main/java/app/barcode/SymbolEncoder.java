package app.barcode;

/**
 * Writes the characters of a message from the context's position as codewords of one encodation.
 */
public interface SymbolEncoder {
    void decodeStream(EncodeContext context);
}
