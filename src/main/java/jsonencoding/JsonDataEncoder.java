package jsonencoding;

/**
 * Encoder of report objects as JSON.
 */
public final class JsonDataEncoder {
}
