package i5;

/** A target whose v() app.task.TaskRunnable (kind 1) runs; O is its companion. */
public interface l_2 {
    a_2 O = new a_2();

    void v();

    final class a_2 {
    }
}
