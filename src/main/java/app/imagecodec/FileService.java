package app.imagecodec;

/**
 * The file lookup helper the image decoders share, created once through
 * ImageDecodeContext.helper. Nothing calls a member of it yet.
 */
public class FileService {
}
