// Stand-in for the thirst mod: the thirst data attached to each player.
package cn.mlus.thirst.foundation.common.capability;

import cn.mlus.thirst.content.thirst.PlayerThirst;

import net.neoforged.neoforge.attachment.AttachmentType;

public class ModAttachment {
    public static final AttachmentType<PlayerThirst> PLAYER_THIRST = new AttachmentType<>(PlayerThirst::new);
}
