// Stand-in for NeoForge: data attached to an entity, created from its default on first read.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
}
