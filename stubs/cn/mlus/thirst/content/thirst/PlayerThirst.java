// Stand-in for the thirst mod: a player's thirst (0 to 20) and quenched (at most the thirst).
package cn.mlus.thirst.content.thirst;

import net.minecraft.world.entity.player.Player;

public class PlayerThirst {
    public static final int MAX = 20;
    private int thirst = MAX;
    private int quenched;

    public int getThirst() {
        return thirst;
    }

    public void setThirst(int thirst) {
        this.thirst = thirst;
    }

    public int getQuenched() {
        return quenched;
    }

    public void setQuenched(int quenched) {
        this.quenched = quenched;
    }

    public void drink(int thirst, int quenched) {
        this.thirst = Math.min(MAX, this.thirst + thirst);
        this.quenched = Math.min(this.thirst, this.quenched + quenched);
    }

    /** Sends the values to the player's client; nothing to send here. */
    public void updateThirstData(Player player) {
    }
}
