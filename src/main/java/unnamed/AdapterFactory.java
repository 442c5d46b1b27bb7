package unnamed;

/** Makes the adapter for a type, or null to leave the type to the factories after it. */
public interface AdapterFactory {

    ValueAdapter create(JsonContext gson, TypeInfo typeToken);
}
