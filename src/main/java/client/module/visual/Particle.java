/*
 * Holds the state of one particle, filled by either of two constructors. The first constructor
 * takes a class_243 position and velocity, a cube or snow choice and three-axis rotation with
 * per-axis speeds. The second takes flat two-axis coordinates and chains to the first, so the
 * shared fields are set on both paths.
 */
package client.module.visual;

import net.minecraft.class_243;
import net.minecraft.class_2960;

final class Particle {
    class_243 pos;
    class_243 prevPos;
    final class_243 velocity;
    final class_2960 texture;
    final boolean cube;
    final boolean snow;
    final int rgb;
    final float size;
    final float life;
    final float seed;
    float age;
    float rotationX;
    float rotationY;
    float rotationZ;
    float prevRotationX;
    float prevRotationY;
    float prevRotationZ;
    final float rotationSpeedX;
    final float rotationSpeedY;
    final float rotationSpeedZ;
    
    /**
     * prevPos and each previous rotation start equal to the current values, so the two sets agree
     * until something changes the current ones.
     */
    Particle(final class_243 pos, final class_243 velocity, final class_2960 texture, final boolean cube, final boolean snow, final int rgb, final float size, final float life, final float seed, final float rotationX, final float rotationY, final float rotationZ, final float rotationSpeedX, final float rotationSpeedY, final float rotationSpeedZ) {
        super();
        this.pos = pos;
        this.prevPos = pos;
        this.velocity = velocity;
        this.texture = texture;
        this.cube = cube;
        this.snow = snow;
        this.rgb = rgb;
        this.size = size;
        this.life = life;
        this.seed = seed;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.prevRotationX = rotationX;
        this.prevRotationY = rotationY;
        this.prevRotationZ = rotationZ;
        this.rotationSpeedX = rotationSpeedX;
        this.rotationSpeedY = rotationSpeedY;
        this.rotationSpeedZ = rotationSpeedZ;
    }

    /**
     * Set only by the second constructor; a particle built with the first leaves these at zero.
     */
    float x, y, vx, vy;
    float maxLife;
    float rotation;
    float rotationSpeed;
    int color;

    /**
     * Chains with null pos and velocity, cube and snow off, seed and X/Y rotation zero, and puts
     * rotation and rotationSpeed on the Z axis, so rotation 45 gives both rotationZ and rotation
     * 45; color fills both rgb and color.
     */
    Particle(float x, float y, float vx, float vy, float size, float life,
             float maxLife, float rotation, float rotationSpeed,
             class_2960 texture, int color) {
        this(null, null, texture, false, false, color, size, life, 0f, 0f, 0f, rotation, 0f, 0f, rotationSpeed);
        this.x = x; this.y = y;
        this.vx = vx; this.vy = vy;
        this.maxLife = maxLife;
        this.rotation = rotation;
        this.rotationSpeed = rotationSpeed;
        this.color   = color;
    }
}
