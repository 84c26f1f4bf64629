/* Stand-in for Minecraft's FriendlyByteBuf: a packet's bytes, written then read back in order. */
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        // The bytes are copied at the first read, so anything written after that is never read
        // back.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public int size() {
        return bytes.size();
    }

    public FriendlyByteBuf writeLong(long value) {
        io(() -> { out.writeLong(value); return null; });
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        io(() -> { out.writeBoolean(value); return null; });
        return this;
    }

    /**
     * Writes Java's modified UTF-8 after a two-byte length; Minecraft writes a VarInt length and
     * standard UTF-8.
     */
    public FriendlyByteBuf m_130070_(String value) {
        io(() -> { out.writeUTF(value); return null; });
        return this;
    }

    public long readLong() {
        return io(() -> in().readLong());
    }

    public boolean readBoolean() {
        return io(() -> in().readBoolean());
    }

    public String m_130277_() {
        return io(() -> in().readUTF());
    }
}
