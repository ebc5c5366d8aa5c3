package app.myapp4;

/**
 * The upload button with the image: the same file pick and upload as the upload file button.
 */
public class MassImportClickListener extends ImportFileClickListener {

    public MassImportClickListener(MassImportFragment fragment) {
        super(fragment);
    }
}
