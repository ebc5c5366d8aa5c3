package app.settings;

import app.report.CreateBlogFragment;

import java.io.IOException;

/**
 * Writes the named fields of an upload: a field is started by name, then its value goes through
 * the writer.
 */
public abstract class ImageUploadHost {
    public FieldWriter writer;

    public abstract void beginField(String name) throws IOException;

    public interface FieldWriter {
        void write(ImageUploadHost host, CreateBlogFragment fragment, Object value) throws IOException;
    }
}
