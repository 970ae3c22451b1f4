// Stand-in for FML's mixin part: a java agent that applies the mixin configs named under [[mixins]]
// in META-INF/neoforge.mods.toml, with the real Mixin library, before their target classes load.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent {
    private static final List<String> NOT_TRANSFORMED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "org/junit/", "org/apache/maven/", "host/");

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for(URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml")))
            addMixinConfigs(url);

        // Configs apply only from the DEFAULT phase on; the phase change is not public.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if(loader == null || name == null || NOT_TRANSFORMED.stream().anyMatch(name::startsWith))
                    return null;
                return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            }
        });
    }

    private static void addMixinConfigs(URL modsToml) throws IOException {
        boolean inMixins = false;
        try(InputStream in = modsToml.openStream()) {
            for(String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if(line.startsWith("["))
                    inMixins = line.equals("[[mixins]]");
                else if(inMixins && line.startsWith("config"))
                    Mixins.addConfiguration(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
            }
        }
    }
}
