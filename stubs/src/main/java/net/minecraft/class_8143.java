package net.minecraft;

/** Stand-in for EntityDamageS2CPacket: the hurt entity and the entity that caused it. */
public record class_8143(int comp_1267, int comp_1269) {
}
