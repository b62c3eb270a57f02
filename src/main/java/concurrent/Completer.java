package concurrent;

// Completes a future with a value or a failure.
public class Completer {
    public Object value;
    public Throwable error;

    public void set(Object value) {
        this.value = value;
    }

    public void setException(Throwable error) {
        this.error = error;
    }
}
