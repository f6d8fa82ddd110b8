package client.module.visual;

import net.minecraft.class_2960;

/**
 * Position, velocity, remaining life and rotation change over time. Size, maxLife, rotationSpeed,
 * texture and color stay fixed after construction.
 */
final class Particle {
    float x, y, vx, vy;
    final float size, maxLife;
    float life, rotation;
    final float rotationSpeed;
    final class_2960 texture;
    final int color;

    Particle(float x, float y, float vx, float vy, float size, float life,
             float maxLife, float rotation, float rotationSpeed,
             class_2960 texture, int color) {
        this.x = x; this.y = y;
        this.vx = vx; this.vy = vy;
        this.size = size;
        this.life = life; this.maxLife = maxLife;
        this.rotation = rotation;
        this.rotationSpeed = rotationSpeed;
        this.texture = texture;
        this.color   = color;
    }
}
