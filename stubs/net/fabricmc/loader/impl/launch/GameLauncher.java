/*
 * Stand-in for Fabric Loader's launcher. It boots the real Mixin library through MixinService, adds
 * every mixin config named in fabric.mod.json and loads the game and the mod through this class
 * loader, which passes each of their classes through Mixin's transformer. Then it starts the game
 * stand-in (net.minecraft.client.main.Main).
 */
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.util.IConsumer;

public final class GameLauncher extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.",
            "net.fabricmc.loader.impl.launch.", "org.junit.", "org.opentest4j.", "org.apiguardian."};
    static IMixinTransformerFactory transformerFactory;
    static IConsumer<MixinEnvironment.Phase> phaseConsumer;
    static GameLauncher loader;
    private final IMixinTransformer transformer;

    private GameLauncher(IMixinTransformer transformer) {
        super(GameLauncher.class.getClassLoader());
        this.transformer = transformer;
    }

    public static synchronized ClassLoader boot() throws IOException {
        if (loader == null) {
            MixinBootstrap.init();
            try (InputStream in = getParentResource("fabric.mod.json")) {
                // Only the mixins array of the first fabric.mod.json on the class path is read;
                // Fabric Loader discovers every mod and also reads entrypoints and dependencies.
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
            phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            loader = new GameLauncher(transformerFactory.createTransformer());
        }
        return loader;
    }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setContextClassLoader(boot());
        Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }

    static InputStream getParentResource(String name) {
        return GameLauncher.class.getClassLoader().getResourceAsStream(name);
    }

    /** The untransformed bytes of a class, or null when there is no such class file. */
    static byte[] classBytes(String name) throws IOException {
        try (InputStream in = getParentResource(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes;
            try {
                bytes = classBytes(name);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (bytes == null) throw new ClassNotFoundException(name);
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
