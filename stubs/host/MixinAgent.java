// Stand-in for FML's mixin part: a java agent applying the mods.toml [[mixins]] configs with the real Mixin.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinAgent {
    /** Mixin, ASM and this agent; the JDK's own classes come from loaders that are not the application's. */
    private static final List<String> NOT_TRANSFORMED = List.of("org/spongepowered/", "org/objectweb/", "host/");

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
                if(loader != ClassLoader.getSystemClassLoader() || NOT_TRANSFORMED.stream().anyMatch(name::startsWith))
                    return null;
                return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            }
        });
    }

    private static void addMixinConfigs(URL modsToml) throws IOException {
        try(InputStream in = modsToml.openStream()) {
            // FML reads this file as TOML, so a [[mixins]] config is found wherever it sits in the
            // table; this pattern finds one only when config is the first key after the [[mixins]]
            // header and its value is written in double quotes.
            Matcher config = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while(config.find())
                Mixins.addConfiguration(config.group(1));
        }
    }
}
