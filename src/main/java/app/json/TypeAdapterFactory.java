package app.json;

/**
 *  Creates type adapters for requested types.
 */
public interface TypeAdapterFactory {

    <T> TypeAdapter<T> create(JsonConverter gson, a7.a_2<T> type);
}
