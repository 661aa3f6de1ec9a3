/*
 * Builds queries and store operations as lambdas that do nothing until they are evaluated: queries
 * ask a VersionContext, and operations act on a NodeStore. A Slot carries only a name. initSlot
 * must run on a store before linkSlot runs with the same slot. Linking looks up the owner that
 * init recorded, so without it linking throws NullPointerException.
 */
package nx.core;

import java.util.function.Supplier;

import ajnx.context.VersionContext;

/**
 * Queries on nodes, evaluated in a version context, and operations on a node store.
 */
public class Queries {

    public interface Query {
        public Object eval(VersionContext context);
    }

    public interface Operation {
        public void applyTo(NodeStore store);
    }

    public interface NodeQuery<R> {
        public R of(Addressable node);
    }

    public static class Slot {
        final String name;

        Slot(final String name) {
            this.name = name;
        }
    }

    public static NodeStore newStore() {
        return new NodeStore();
    }

    public static Slot slot(final String name) {
        return new Slot(name);
    }

    /**
     * Wrapped in a Supplier, so the query is built only when get is called.
     */
    public static NodeQuery<Supplier<Query>> visible() {
        return node -> () -> context -> context.isVisible(node);
    }

    public static NodeQuery<Query> slotNames() {
        return node -> context -> context.slotNames(node);
    }

    public static Query slotValue(final Slot slot) {
        return context -> context.slotValue(slot.name);
    }

    public static NodeQuery<Operation> initSlot(final Slot slot) {
        return node -> store -> store.initSlot(node, slot.name);
    }

    public static NodeQuery<Operation> linkSlot(final Slot slot) {
        return node -> store -> store.linkSlot(slot.name, node);
    }

}
