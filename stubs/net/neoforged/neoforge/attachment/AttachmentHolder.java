// Host stand-in.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    protected final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.get()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    public <T> void setData(AttachmentType<T> type, T value) { attachments.put(type, value); }
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { setData(type.get(), value); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getExistingData(AttachmentType<T> type) { return Optional.ofNullable((T) attachments.get(type)); }

    protected <T> void copySynced(AttachmentType<T> type, AttachmentHolder copy) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        type.syncCodec.encode(buf, getData(type));
        copy.attachments.put(type, type.syncCodec.decode(buf));
    }

    @SuppressWarnings("unchecked")
    public Map<AttachmentType<?>, CompoundTag> saveAttachments(HolderLookup.Provider provider) {
        Map<AttachmentType<?>, CompoundTag> saved = new LinkedHashMap<>();
        attachments.forEach((type, value) -> {
            CompoundTag tag = type.serializable ? ((INBTSerializable<CompoundTag>) value).serializeNBT(provider) : null;
            if (tag != null) saved.put(type, tag);
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    public void loadAttachments(HolderLookup.Provider provider, Map<AttachmentType<?>, CompoundTag> saved) {
        attachments.keySet().removeIf(type -> type.serializable);
        saved.forEach((type, tag) -> {
            INBTSerializable<CompoundTag> value = (INBTSerializable<CompoundTag>) type.defaultValue.get();
            value.deserializeNBT(provider, tag);
            attachments.put(type, value);
        });
    }

    @SuppressWarnings("unchecked")
    public String describeAttachments() {
        Map<String, Object> described = new LinkedHashMap<>();
        attachments.forEach((type, value) -> described.put(String.valueOf(Registry.of(NeoForgeRegistries.ATTACHMENT_TYPES).getKey(type)),
            type.serializable ? ((INBTSerializable<CompoundTag>) value).serializeNBT(null) : value));
        return described.toString();
    }
}
