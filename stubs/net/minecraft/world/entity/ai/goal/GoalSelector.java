/* Stand-in for Minecraft's GoalSelector: runs goals by priority, one goal per flag at a time. */
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Stops goals that can't go on, starts usable goals whose flags are free or held by a lower priority, ticks the running ones. */
    public void tick() {
        for (Entry e : entries)
            if (e.running && !e.goal.m_8045_()) e.stop();
        for (Entry e : entries) {
            if (e.running || entries.stream().anyMatch(o -> o.running && o.priority <= e.priority && o.conflicts(e))) continue;
            if (!e.goal.m_8036_()) continue;
            for (Entry o : entries)
                if (o.running && o.conflicts(e)) o.stop();
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries)
            if (e.running) e.goal.m_8037_();
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean conflicts(Entry other) {
            return !Collections.disjoint(goal.m_7684_(), other.goal.m_7684_());
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
