package net.minecraft;

/** Stand-in for the entity render dispatcher: players get the player renderer, others a living renderer. */
public class class_898 {
    private final class_1007 playerRenderer = new class_1007();
    private final class_916 itemRenderer = new class_916();
    private final class_922<class_1309, class_10042, class_583> livingRenderer = new class_922<>(new class_583());

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
        if (entity instanceof class_1542) return (class_897) itemRenderer;
        return (class_897) (entity instanceof class_742 ? playerRenderer : livingRenderer);
    }
}
