// Stand-in for Minecraft's FriendlyByteBuf: real bytes in a Netty buffer, written and read in order.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

public class FriendlyByteBuf {
    private final ByteBuf source = Unpooled.buffer();

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        return source.readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
    }

    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        writeInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public <K, V, M extends Map<K, V>> M m_236841_(IntFunction<M> mapFactory, Reader<K> keyReader, Reader<V> valueReader) {
        int size = readInt();
        M map = mapFactory.apply(size);
        for (int i = 0; i < size; i++) {
            map.put(keyReader.apply(this), valueReader.apply(this));
        }
        return map;
    }

    public interface Reader<T> extends Function<FriendlyByteBuf, T> {}

    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
}
