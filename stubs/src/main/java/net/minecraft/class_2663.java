package net.minecraft;

/** Stand-in for EntityStatusS2CPacket: an entity and a status byte. */
public class class_2663 {
    private final int entityId;
    private final byte status;

    public class_2663(class_1297 entity, byte status) {
        this.entityId = entity.method_5628();
        this.status = status;
    }

    public int entityId() { return entityId; }
    public byte method_11470() { return status; }

    public class_1297 method_11469(class_1937 world) {
        // This gives null for any world but a class_638, unlike the real packet, which asks the
        // given world for the entity.
        return world instanceof class_638 client ? client.method_8469(entityId) : null;
    }

    public void method_11471(class_634 listener) {
        listener.method_11148(this);
    }
}
