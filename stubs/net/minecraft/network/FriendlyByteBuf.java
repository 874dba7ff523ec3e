// Host stand-in.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /**
     * Reads come from a snapshot of the bytes written before the first read, so later writes are
     * never read back, unlike Minecraft's buffer, which reads and writes one Netty buffer.
     */
    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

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

    public FriendlyByteBuf writeBoolean(boolean value) { return io(() -> { out.writeBoolean(value); return this; }); }

    public boolean readBoolean() { return io(() -> in().readBoolean()); }

    public FriendlyByteBuf writeUUID(UUID id) {
        return io(() -> { out.writeLong(id.getMostSignificantBits()); out.writeLong(id.getLeastSignificantBits()); return this; });
    }

    public UUID readUUID() { return io(() -> new UUID(in().readLong(), in().readLong())); }

    public FriendlyByteBuf writeUtf(String value) { return io(() -> { out.writeUTF(value); return this; }); }

    public String readUtf() { return io(() -> in().readUTF()); }

    /**
     * Writes three ints in this stub, where Minecraft packs the position into one long.
     */
    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        return io(() -> { out.writeInt(pos.getX()); out.writeInt(pos.getY()); out.writeInt(pos.getZ()); return this; });
    }

    public BlockPos readBlockPos() { return io(() -> new BlockPos(in().readInt(), in().readInt(), in().readInt())); }
}
