package j5;

/** A task that app.task.TaskRunnable (kind 2) runs through a(). */
public interface d_2 {
    void a();
}
