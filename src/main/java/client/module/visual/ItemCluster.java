/*
 * Groups class_1799 stacks around one class_243 center: the constructor seeds the list with
 * method_7972 of the first stack, and addOrMerge either folds an incoming stack into a held entry
 * or appends a new one.
 */
package client.module.visual;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_243;

class ItemCluster
{
    public class_243 center;
    public List<class_1799> items;
    
    public ItemCluster(final class_243 center, final class_1799 stack) {
        super();
        this.items = new ArrayList<class_1799>();
        this.center = center;
        this.items.add(stack.method_7972());
    }
    
    /**
     * Scans in list order, so only the first entry that class_1799.method_7984 matches grows, e.g.
     * held 3 plus incoming 5 becomes 8 through method_7939; the incoming stack is stored only when
     * nothing matches.
     */
    public void addOrMerge(final class_1799 stack) {
        final Iterator<class_1799> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final class_1799 item = iterator.next();
            if (class_1799.method_7984(item, stack)) {
                item.method_7939(item.method_7947() + stack.method_7947());
                return;
            }
        }
        this.items.add(stack.method_7972());
    }
}
