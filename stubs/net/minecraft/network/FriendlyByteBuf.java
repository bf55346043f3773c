// Stand-in for Minecraft's FriendlyByteBuf: a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // A four-byte length, unlike Minecraft's VarInt prefix and length limit.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        return readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
    }

    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        // Size as a four-byte int, not Minecraft's VarInt.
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
