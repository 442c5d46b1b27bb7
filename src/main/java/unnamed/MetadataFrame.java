package unnamed;

/** One frame of stream metadata, known by its id. */
public abstract class MetadataFrame {
    public final String id;

    protected MetadataFrame(String id) {
        this.id = id;
    }
}
