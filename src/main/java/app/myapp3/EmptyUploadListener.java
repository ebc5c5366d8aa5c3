package app.myapp3;

/**
 * Ignores every upload callback; the fragment argument is not kept.
 */
public class EmptyUploadListener implements m5.d_2.b_2 {
    public EmptyUploadListener(MyAppFragment3 fragment) {
    }

    @Override
    public void a() {

    }

    @Override
    public void b(m5.c_2 task, boolean success) {

    }

    @Override
    public void c(m5.c_2 task) {

    }
}
