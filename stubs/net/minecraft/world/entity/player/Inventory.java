/* Stand-in for Minecraft's Inventory: 36 slots (the first 9 the hotbar) and the offhand. */
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = Arrays.asList(filled(36));
    public final List<ItemStack> f_35976_ = Arrays.asList(filled(1));
    public int f_35977_;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    private static ItemStack[] filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return stacks;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Tops up matching stacks, then fills empty slots; true when any of the stack went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (ItemStack slot : f_35974_) {
            if (slot.m_41619_() || !ItemStack.m_150942_(slot, stack)) continue;
            int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
            slot.m_41769_(moved);
            stack.m_41774_(moved);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++)
            if (f_35974_.get(i).m_41619_()) f_35974_.set(i, stack.m_41620_(stack.m_41741_()));
        return stack.m_41613_() < before;
    }

    /** Calls inventoryTick on every stack; a slot counts as selected when its index is the selected hotbar slot. */
    public void m_36068_() {
        for (List<ItemStack> compartment : List.of(f_35974_, f_35976_))
            for (int i = 0; i < compartment.size(); i++)
                if (!compartment.get(i).m_41619_())
                    compartment.get(i).m_41666_(player.m_9236_(), player, i, f_35977_ == i);
    }
}
