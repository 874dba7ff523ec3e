// Host stand-in.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlag;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Unlike the game's entry point, which launches the client, this drives a scripted text session.
 * start parses --mod and --feature pairs, loads those mods, and builds a server, an overworld and
 * a player at 0 64 0. run then executes one command per line against the shared static server and
 * player until quit or the end of input.
 */
public class Main {
    public static MinecraftServer server;
    public static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        start(String.join(" ", args).trim().split("\\s+"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!run(line.trim())) return;
        }
    }

    public static void start(String... options) throws Exception {
        List<String> mods = new ArrayList<>();
        Set<FeatureFlag> features = new HashSet<>();
        // Reads options in pairs, so an unpaired last token or an unknown flag is skipped; for
        // example, --mod a --feature loads only mod a.
        for (int i = 0; i + 1 < options.length; i += 2) {
            if (options[i].equals("--mod")) mods.add(options[i + 1]);
            else if (options[i].equals("--feature")) features.add(new FeatureFlag(options[i + 1]));
        }
        // Touches Blocks, Items and VillagerProfession so their static initializers run before
        // mods load.
        Blocks.AIR.defaultBlockState();
        Items.AIR.getDefaultInstance();
        VillagerProfession.NONE.name();
        ModLoader.load(mods);
        server = new MinecraftServer(new FeatureFlagSet(features));
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        player = new ServerPlayer(server, overworld, Minecraft.getInstance().getUser().getName());
        server.player = player;
        player.setId(server.nextEntityId());
        player.moveTo(overworld, new Vec3(0, 64, 0));
        Minecraft.getInstance().start(server);
        System.out.println("Loaded mods: " + String.join(", ", ModList.get().loadedIds()) + ". Player " + player + " at 0 64 0. Type commands, 'quit' to leave.");
    }

    public static boolean run(String line) {
        if (line.isEmpty() || line.startsWith("#")) return true;
        System.out.println("> " + line);
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> give(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "select" -> player.getInventory().selected = java.util.Objects.checkIndex(Integer.parseInt(a[1]), 9);
                case "offhand" -> player.getInventory().offhand = new ItemStack(item(a[1]));
                case "creative" -> player.getAbilities().instabuild = on(a[1]);
                case "crouch" -> player.crouching = on(a[1]);
                case "spawn" -> spawn(a);
                case "tp" -> {
                    ServerLevel level = a.length > 5 ? server.getLevel(ResourceKey.create(a[5])) : (ServerLevel) player.level();
                    if (level == null) throw new IllegalArgumentException("unknown dimension " + a[5]);
                    entity(a[1]).moveTo(level, vec(a, 2));
                }
                case "look" -> player.lookAt(a[1].startsWith("#") ? entity(a[1]).getBoundingBox().getCenter() : vec(a, 1));
                case "use" -> use(a);
                case "attack" -> attack(entity(a[1]));
                case "setblock" -> setBlock(pos(a, 1), block(a[4]));
                case "key" -> {
                    if (KeyMapping.ALL.stream().noneMatch(key -> key.press(a[1]))) System.out.println("Unknown key: " + a[1]);
                }
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "tooltip" -> tooltip();
                case "tab" -> tab();
                case "menu" -> menu();
                case "click", "shift" -> {
                    menuOrThrow().clicked(Integer.parseInt(a[1]), a[0].equals("shift"), player);
                    menu();
                }
                case "close" -> {
                    menuOrThrow().removed(player);
                    player.containerMenu = null;
                    Minecraft.getInstance().setScreen(null);
                }
                case "render" -> Minecraft.getInstance().renderFrame();
                case "status" -> status(a.length > 1 ? entity(a[1]) : player);
                case "save" -> save();
                case "quit" -> {
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                    System.out.println("[server] " + player.name + " left the game");
                    return false;
                }
                default -> System.out.println("Unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as a missing argument or a bad number, is printed and the
            // session goes on.
            System.out.println("Error: " + (e.getMessage() == null ? e : e.getMessage()));
        }
        // Reached after errors too, so the client is synced after every command except quit.
        Minecraft.getInstance().sync();
        return true;
    }

    private static boolean on(String value) {
        if (!value.equals("on") && !value.equals("off")) throw new IllegalArgumentException("expected on or off");
        return value.equals("on");
    }

    private static Item item(String id) {
        ResourceLocation key = ResourceLocation.tryParse(id);
        Item item = key == null ? null : BuiltInRegistries.ITEM.get(key);
        if (item == null || item == Items.AIR) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static Block block(String id) {
        ResourceLocation key = ResourceLocation.tryParse(id);
        Block block = key == null ? null : BuiltInRegistries.BLOCK.get(key);
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static Entity entity(String ref) {
        if (ref.equals("me")) return player;
        for (ServerLevel level : server.levels.values()) {
            Entity entity = level.getEntity(Integer.parseInt(ref.replace("#", "")));
            if (entity != null) return entity;
        }
        throw new IllegalArgumentException("no entity " + ref);
    }

    private static Vec3 vec(String[] a, int from) {
        return new Vec3(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static AbstractContainerMenu menuOrThrow() {
        if (player.containerMenu == null) throw new IllegalStateException("no menu open");
        return player.containerMenu;
    }

    private static void give(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        String given = stack.toString();
        if (!player.addItem(stack)) player.drop(stack, false);
        System.out.println("[give] " + given);
    }

    private static void spawn(String[] a) {
        ServerLevel level = (ServerLevel) player.level();
        Entity entity = switch (a[1]) {
            case "zombie" -> new Mob(level, "zombie", 0.6F, 1.95F, 20.0F);
            case "cow" -> new Mob(level, "cow", 0.9F, 1.4F, 10.0F);
            case "villager" -> new Villager(level, a.length > 5 ? profession(a[5]) : VillagerProfession.NONE);
            case "player" -> new ServerPlayer(server, level, "Alex");
            default -> throw new IllegalArgumentException("unknown entity " + a[1]);
        };
        entity.setId(server.nextEntityId());
        entity.moveTo(level, vec(a, 2));
        System.out.println("[spawn] " + entity + " at " + entity.position());
    }

    private static VillagerProfession profession(String name) {
        VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.withDefaultNamespace(name));
        if (profession == null) throw new IllegalArgumentException("unknown profession " + name);
        return profession;
    }

    private static void setBlock(BlockPos pos, Block block) {
        player.level().setBlock(pos, block.defaultBlockState());
        System.out.println("[block] " + pos + " is now " + block);
    }

    private static <E extends ICancellableEvent> boolean cancelled(E event, String side) {
        NeoForge.EVENT_BUS.post((net.neoforged.bus.api.Event) event);
        if (event.isCanceled()) System.out.println("[" + side + "] cancelled" + (event instanceof PlayerInteractEvent e ? " with " + e.getCancellationResult() : ""));
        return event.isCanceled();
    }

    private static void use(String[] a) {
        Minecraft minecraft = Minecraft.getInstance();
        ItemStack stack = player.getMainHandItem();
        if (a.length == 1) {
            if (player.getCooldowns().isOnCooldown(stack.getItem())) {
                System.out.println("[use] on cooldown");
            } else {
                System.out.println("[use] " + stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getResult());
            }
        } else if (a[1].startsWith("#")) {
            Entity target = entity(a[1]);
            Entity clientTarget = minecraft.clientCopyOf(target);
            // The client-side event's cancellation is only printed; just the server-side one stops
            // the interaction.
            if (clientTarget != null) cancelled(new PlayerInteractEvent.EntityInteract(minecraft.player, InteractionHand.MAIN_HAND, clientTarget), "client");
            if (cancelled(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target), "server")) return;
            if (target instanceof LivingEntity living && !stack.isEmpty()) {
                System.out.println("[use] " + stack.getItem().interactLivingEntity(stack, player, living, InteractionHand.MAIN_HAND));
            }
        } else {
            BlockPos pos = pos(a, 1);
            cancelled(new PlayerInteractEvent.RightClickBlock(minecraft.player, InteractionHand.MAIN_HAND, pos), "client");
            if (cancelled(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos), "server")) return;
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), HitResult.Type.BLOCK, pos);
            boolean handsFull = !stack.isEmpty() || !player.getOffhandItem().isEmpty();
            // Crouching with an item in either hand skips the block's own use and goes straight to
            // placing.
            if (!(player.isCrouching() && handsFull)) {
                InteractionResult result = player.level().getBlockState(pos).useWithoutItem(player.level(), player, hit);
                if (result.consumesAction()) return;
            }
            BlockPos above = pos.above();
            // Places the held block one above the target only if that spot is air, and uses up one
            // item unless instabuild is on.
            if (stack.getItem() instanceof BlockItem blockItem && player.level().getBlockState(above).isAir()) {
                setBlock(above, blockItem.getBlock());
                if (!player.getAbilities().instabuild) stack.shrink(1);
            } else {
                System.out.println("[use] " + InteractionResult.PASS);
            }
        }
    }

    private static void attack(Entity target) {
        if (cancelled(new AttackEntityEvent(player, target), "attack")) return;
        ItemStack stack = player.getMainHandItem();
        // Starts at 1 and adds every attack damage modifier; for example, a modifier of 3 gives 4
        // damage.
        float damage = 1.0F;
        for (ItemAttributeModifiers.Entry entry : stack.getItem().getDefaultAttributeModifiers().modifiers()) {
            if (entry.attribute() == Attributes.ATTACK_DAMAGE) damage += (float) entry.modifier().amount();
        }
        if (target instanceof LivingEntity living && living.hurt(player.damageSources().playerAttack(player), damage) && !stack.isEmpty()) {
            stack.getItem().hurtEnemy(stack, living, player);
        }
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.levels.values().forEach(ServerLevel::tick);
            Minecraft.getInstance().tick();
            server.runTasks();
        }
        System.out.println("[tick] " + count);
    }

    private static void tooltip() {
        ItemStack stack = player.getMainHandItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("item." + id.getNamespace() + "." + id.getPath()));
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        lines.forEach(lineOfText -> System.out.println(lineOfText.getString()));
    }

    private static void tab() {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            System.out.println(tab.getDisplayName().getString() + " (" + id + ")");
            for (ItemStack stack : tab.buildContents()) System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        });
    }

    private static void menu() {
        AbstractContainerMenu menu = menuOrThrow();
        for (int i = 0; i < menu.slots.size(); i++) {
            // Always lists the first three slots, then only filled ones.
            if (i < 3 || menu.slots.get(i).hasItem()) System.out.println("  slot " + i + ": " + menu.slots.get(i).getItem());
        }
        System.out.println("  carried: " + menu.getCarried());
    }

    private static void status(Entity entity) {
        Entity copy = Minecraft.getInstance().clientCopyOf(entity);
        System.out.println(entity + " at " + entity.position() + " in " + entity.level().dimension().location() + ", velocity " + entity.getDeltaMovement()
            + ", on ground " + entity.onGround() + (entity instanceof LivingEntity living ? ", health " + living.getHealth() : ""));
        if (entity instanceof LivingEntity living && !living.getActiveEffectsMap().isEmpty()) System.out.println("  effects: " + living.getActiveEffectsMap().values());
        System.out.println("  data: " + entity.describeAttachments() + (copy == null ? "" : ", client copy: " + copy.describeAttachments()));
        if (entity instanceof Player p) {
            ItemStack hand = p.getMainHandItem();
            System.out.println("  hand: " + hand + (p.getCooldowns().isOnCooldown(hand.getItem()) ? ", cooldown " + p.getCooldowns().getRemaining(hand.getItem()) + " ticks" : ""));
            System.out.println("  offhand: " + p.getOffhandItem() + ", crouching " + p.isCrouching() + ", creative " + p.getAbilities().instabuild);
            for (int i = 0; i < p.getInventory().items.length; i++) {
                if (!p.getInventory().items[i].isEmpty()) System.out.println("  slot " + i + (i == p.getInventory().selected ? "*" : "") + ": " + p.getInventory().items[i]);
            }
        }
        if (entity instanceof Villager villager) {
            System.out.println("  " + villager.getVillagerData().getProfession() + " level " + villager.getVillagerData().getLevel() + ", xp " + villager.getVillagerXp()
                + ", gossips " + villager.getGossips().getGossipEntries() + ", memories " + villager.getBrain().getMemories().keySet());
            villager.getOffers().forEach(offer -> System.out.println("  offer: " + offer));
        }
    }

    private static void save() {
        for (ServerLevel level : server.levels.values()) {
            for (Entity entity : level.entities) {
                // Round-trips each entity's attachments through save and load with a null
                // provider.
                var saved = entity.saveAttachments(null);
                entity.loadAttachments(null, saved);
                System.out.println("[save] " + entity + " saved and reloaded " + entity.describeAttachments());
            }
        }
    }
}
