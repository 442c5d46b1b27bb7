package unnamed;

/** An action a button runs. */
public interface ActionCallback {
    void invoke();
}
