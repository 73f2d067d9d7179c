// Stand-in for Fabric Loader. As a Java agent (Premain-Class) it hosts the real Mixin library and weaves the mixin
// configs that fabric.mod.json names into the game's classes as they load; start() then loads each mod's language
// and calls the "main" and then the "client" entrypoints, as an integrated (single-player) client does.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.hydra.jojomod.Roundabout;
import net.minecraft.class_2561;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinServiceBootstrap;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class Knot extends MixinServiceAbstract implements FabricLoader, IMixinServiceBootstrap,
        IGlobalPropertyService, IClassProvider, IClassBytecodeProvider, ClassFileTransformer {
    public static final Knot INSTANCE = new Knot();
    private static final Gson GSON = new Gson();
    private static final JsonObject MOD = readJson("fabric.mod.json");
    /** The companion stand-ins beside this loader are always present; start() adds the mod it reads. */
    private static final Set<String> MODS = new HashSet<>(List.of("roundabout", "lambdynlights"));
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer transformer;
    private static boolean started;

    private record Key(String name) implements IPropertyKey {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonElement config : MOD.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = transformerFactory.createTransformer();
        instrumentation.addTransformer(INSTANCE);
    }

    /** Starts the mods once: languages first, then Roundabout's and every "main", then every "client" entrypoint. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws ReflectiveOperationException {
        if (started) return;
        started = true;
        // Only one fabric.mod.json is read: the first one the system class loader finds. So only
        // that mod's entrypoints and mixins run here, whereas Fabric Loader reads every mod's
        // metadata.
        MODS.add(MOD.get("id").getAsString());
        for (String id : MODS) {
            JsonObject lang = readJson("assets/" + id + "/lang/en_us.json");
            if (lang != null) class_2561.LANGUAGE.putAll(GSON.fromJson(lang, Map.class));
        }
        // Roundabout is started by a direct call, always before the read mod's entrypoints, rather
        // than through its own metadata as Fabric Loader would do.
        new Roundabout().onInitialize();
        JsonObject entrypoints = MOD.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) newEntrypoint(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) newEntrypoint(client)).onInitializeClient();
        }
    }

    private static Object newEntrypoint(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject readJson(String resource) {
        InputStream in = ClassLoader.getSystemResourceAsStream(resource);
        return in == null ? null
                : GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    // The loader's side: the game folder is the working directory.

    @Override
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    @Override
    public boolean isModLoaded(String id) {
        return MODS.contains(id);
    }

    /** Weaves the game's classes as they load. */
    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Only classes under net/minecraft/ are offered to Mixin here, so a mixin aimed at any
        // other class is never applied, unlike under Fabric Loader.
        if (name == null || !name.startsWith("net/minecraft/")) return null;
        try {
            return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Mixin's side: this class is its service, its bootstrap, its global properties and its class source.

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    @Override
    public String getName() {
        return "Knot";
    }

    @Override
    public String getServiceClassName() {
        return Knot.class.getName();
    }

    @Override
    public void bootstrap() {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return String.valueOf(PROPERTIES.getOrDefault(key, defaultValue));
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /** Reads a class's bytes as a resource, as they are before any weaving. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // runTransformers is not used here. Fabric Loader's own Mixin service passes it on and can
        // give transformed bytes.
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }
}
