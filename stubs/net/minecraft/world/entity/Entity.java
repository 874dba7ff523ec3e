// Host stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity extends AttachmentHolder {
    protected final String kind;
    private final float width;
    private final float height;
    private UUID uuid = UUID.randomUUID();
    private int id;
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Vec3 look = new Vec3(0, 0, 1);
    private boolean onGround;
    public boolean hurtMarked;
    public int tickCount;
    public int invulnerableTime;

    public Entity(Level level, String kind, float width, float height) {
        this.level = level;
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    protected Entity makeClientCopy(Level clientLevel) { return new Entity(clientLevel, kind, width, height); }

    public Entity clientCopy(Level clientLevel) {
        Entity copy = makeClientCopy(clientLevel);
        copy.uuid = uuid;
        copy.id = id;
        return copy;
    }

    public void copyStateTo(Entity copy, Level clientLevel) {
        copy.level = clientLevel;
        copy.position = position;
        copy.deltaMovement = deltaMovement;
        copy.onGround = onGround;
        copy.look = look;
    }

    /**
     * Also moves the entity between levels' entity lists, which Minecraft's moveTo does not do.
     */
    public void moveTo(Level newLevel, Vec3 pos) {
        if (level != null) level.entities.remove(this);
        level = newLevel;
        newLevel.entities.add(this);
        position = pos;
        onGround = level.getBlockState(BlockPos.containing(pos.x, pos.y - 0.01, pos.z)).blocksMotion();
    }

    public void setId(int id) { this.id = id; }

    /**
     * Applies gravity, friction and a check of the single block below on every entity in this
     * stub, with no wall collision, while Minecraft's Entity.tick moves nothing itself.
     */
    public void tick() {
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
        Vec3 v = deltaMovement;
        double y = position.y + v.y;
        BlockPos below = BlockPos.containing(position.x + v.x, y - 1.0E-3, position.z + v.z);
        onGround = v.y <= 0 && level.getBlockState(below).blocksMotion();
        if (onGround) {
            y = below.getY() + 1;
            v = new Vec3(v.x, 0, v.z);
        }
        position = new Vec3(position.x + v.x, y, position.z + v.z);
        double friction = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(v.x * friction, (v.y - 0.08) * 0.98, v.z * friction);
    }

    public <T> void syncData(AttachmentType<T> type) {
        if (level.isClientSide) return;
        Entity copy = Minecraft.getInstance().clientCopyOf(this);
        if (copy != null) copySynced(type, copy);
    }

    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public boolean onGround() { return onGround; }
    public float getBbWidth() { return width; }
    public float getBbHeight() { return height; }

    public AABB getBoundingBox() {
        return new AABB(position.x - width / 2, position.y, position.z - width / 2, position.x + width / 2, position.y + height, position.z + width / 2);
    }

    public Vec3 getEyePosition() { return position.add(0, height * 0.85, 0); }
    public Vec3 getLookAngle() { return look; }
    public void lookAt(Vec3 target) { look = target.subtract(getEyePosition()).normalize(); }
    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }
    public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position); }
    /**
     * Always true in this stub, while Minecraft's Entity is alive until removed.
     */
    public boolean isAlive() { return true; }
    public boolean isPickable() { return false; }
    public boolean isSpectator() { return false; }
    public DamageSources damageSources() { return new DamageSources(); }
    @Override
    public String toString() { return "#" + id + " " + kind; }
}
