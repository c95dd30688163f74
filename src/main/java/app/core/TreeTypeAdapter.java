package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Gson type adapter that converts values of one type through a JSON tree when a custom serializer
 * or deserializer is given. Otherwise it hands the stream to the next adapter Gson would pick
 * after the given factory. write and read are independent, so either side may be custom while the
 * other delegates. The custom callbacks receive the inner SerializerBinder as their context, which
 * hands nested values back to the same Gson instance.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory factory;
    /**
     * One binder per adapter, shared by every serialize and deserialize call it makes.
     */
    public final TreeTypeAdapter<T>.SerializerBinder binder = new SerializerBinder();
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    /**
     * Resolved on first use by delegate() and then cached; volatile so a stored adapter is visible
     * to other threads.
     */
    public volatile TypeAdapter<T> delegateAdapter;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory typeAdapterFactory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = typeAdapterFactory;
    }

    @Override
    public void write(JsonWriter jsonWriter, T obj) throws IOException {
        JsonSerializer<T> serializer = this.serializer;
        if (serializer == null) {
            this.delegate().write(jsonWriter, obj);
        } else if (obj == null) {
            jsonWriter.nullValue();
        } else {
            JsonElement tree = serializer.serialize(obj, this.typeToken.getType(), this.binder);
            Streams.write(tree, jsonWriter);
        }

    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        if (this.deserializer == null) {
            return this.delegate().read(jsonReader);
        } else {
            // The whole value is parsed into a tree first; a JSON null yields null without calling
            // the deserializer.
            JsonElement tree = Streams.parse(jsonReader);
            if (tree.isJsonNull()) {
                return null;
            } else {
                return this.deserializer.deserialize(tree, this.typeToken.getType(), this.binder);
            }
        }
    }

    public final TypeAdapter<T> delegate() {
        TypeAdapter adapter = this.delegateAdapter;
        if (adapter == null) {
            // getDelegateAdapter searches past the given factory, so the delegate is the adapter
            // Gson would have chosen without this one.
            adapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
            this.delegateAdapter = adapter;
        }

        return adapter;
    }

    public final class SerializerBinder
            implements JsonSerializationContext, JsonDeserializationContext {
        public SerializerBinder() {
        }

        @Override
        public JsonElement serialize(Object src) {
            // Nested values go through the whole Gson instance and all of its registered adapters.
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }
}
