package a0;

/** A task that app.task.TaskRunnable (kind 0) runs through a(). */
public interface g_2 {
    void a();
}
