// Host stand-in.
package net.neoforged.fml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<Path> ROOTS = new ArrayList<>();
    private static final Set<String> FOUND = new LinkedHashSet<>();
    private static final Map<String, Map<ResourceLocation, JsonObject>> JSON = new HashMap<>();
    private static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private static boolean loaded;

    /**
     * Scans and constructs mods only on the first call in the JVM; each later call only resets
     * ModList to the found ids plus extraMods, so registries, listeners and models stay as the
     * first run left them.
     */
    public static void load(Collection<String> extraMods) throws Exception {
        if (!loaded) {
            loaded = true;
            loadMods();
        }
        ModList.get().loaded.clear();
        ModList.get().loaded.addAll(FOUND);
        ModList.get().loaded.addAll(extraMods);
    }

    private static void loadMods() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            Path toml = Path.of(tomls.nextElement().toURI());
            Path root = toml.getParent().getParent();
            ROOTS.add(root);
            // Reads mod ids with a regex that needs modId directly after a [[mods]] header rather
            // than a TOML parser, so a modId placed after other keys in that table is not found.
            Matcher modId = Pattern.compile("\\[\\[mods]]\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            while (modId.find()) FOUND.add(modId.group(1));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        }
        // Only mods whose dist includes CLIENT are built, those listing more dists first; each
        // gets its first public constructor, with any parameter that is not IEventBus or Dist
        // given the ModContainer.
        List<Class<?>> mods = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && Arrays.asList(c.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT))
            .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList();
        for (Class<?> mod : mods) {
            Constructor<?> constructor = mod.getConstructors()[0];
            ModContainer container = new ModContainer(mod.getAnnotation(Mod.class).value());
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? MOD_BUS : type == Dist.class ? Dist.CLIENT : container).toArray();
            constructor.newInstance(args);
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation != null && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) subscribe(subscriber);
        }
        // Only these nine registries get a RegisterEvent, in this fixed order.
        for (ResourceKey<?> key : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.DATA_COMPONENT_TYPE,
                NeoForgeRegistries.ATTACHMENT_TYPES, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
                Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            MOD_BUS.post(new RegisterEvent(key));
        }
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new RegisterMenuScreensEvent());
        Set<ModelResourceLocation> locations = new LinkedHashSet<>();
        BuiltInRegistries.ITEM.entries().keySet().forEach(id -> locations.add(ModelResourceLocation.inventory(id)));
        MOD_BUS.post(new ModelEvent.RegisterAdditional(locations));
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        BakedModel missing = new ModelBakery.Baked(ModelBakery.MISSING_MODEL_VARIANT);
        models.put(ModelBakery.MISSING_MODEL_VARIANT, missing);
        for (ModelResourceLocation location : locations) {
            // Stands in for baking: an inventory variant maps to item/<path>, and a location with
            // no model JSON under any root gets the shared missing model.
            String path = location.variant().equals("inventory") ? "item/" + location.id().getPath() : location.id().getPath();
            boolean exists = exists("assets/" + location.id().getNamespace() + "/models/" + path + ".json");
            models.put(location, exists ? new ModelBakery.Baked(location) : missing);
        }
        MOD_BUS.post(new ModelEvent.ModifyBakingResult(models));
        Minecraft.getInstance().models = models;
        MOD_BUS.post(new FMLClientSetupEvent());
    }

    private static void subscribe(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            @SuppressWarnings("unchecked")
            Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? MOD_BUS : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    public static boolean exists(String path) { return ROOTS.stream().anyMatch(root -> Files.exists(root.resolve(path))); }

    public static Map<ResourceLocation, JsonObject> json(String base, String kind) {
        return JSON.computeIfAbsent(base + "/" + kind, key -> read(base, kind));
    }

    private static Map<ResourceLocation, JsonObject> read(String base, String kind) {
        Map<ResourceLocation, JsonObject> found = new HashMap<>();
        for (Path root : ROOTS) {
            if (!Files.isDirectory(root.resolve(base))) continue;
            try (Stream<Path> files = Files.walk(root.resolve(base))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    Path relative = root.resolve(base).relativize(file);
                    String path = relative.subpath(1, relative.getNameCount()).toString().replace(".json", "");
                    if (!path.startsWith(kind + "/")) continue;
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    found.put(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(kind.length() + 1)), json);
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return found;
    }

    public static String translate(String key) {
        for (JsonObject lang : json("assets", "lang").values()) {
            if (lang.has(key)) return lang.get(key).getAsString();
        }
        return key;
    }

    public static boolean tagged(String registry, ResourceLocation tag, ResourceLocation id) {
        JsonObject json = json("data", "tags/" + registry).get(tag);
        return json != null && json.getAsJsonArray("values").asList().stream().anyMatch(v -> v.getAsString().equals(id.toString()));
    }
}
