package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Stand-in for the world renderer: fog, sky, clouds, entities (with name tags), weather and
 * particles of one frame, each recorded as a line; fires the loader API's world render events.
 */
public class class_761 {
    /**
     * A fixed distance in this stub, unlike Minecraft, which takes it from the view distance
     * option.
     */
    private static final float VIEW_DISTANCE = 192.0f;
    private final class_310 client;
    private final class_9976 weatherRendering = new class_9976();

    public class_761(class_310 client) {
        this.client = client;
    }

    /** render: the world as seen from the camera. */
    public void method_22710(class_9779 tickCounter, class_4184 camera, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        class_638 world = client.field_1687;
        float tickDelta = tickCounter.method_60637(false);
        class_243 cameraPos = camera.method_19326();
        class_9909 frameGraph = new class_9909();
        class_4587 matrices = new class_4587();
        class_4604 frustum = new class_4604();
        WorldRenderContext context = new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4184 camera() { return camera; }
            public class_9779 tickCounter() { return tickCounter; }
            public class_4604 frustum() { return frustum; }
        };

        Vector4f fogColor = class_758.method_62185(camera, tickDelta, world, (int) (VIEW_DISTANCE / 16), 0.0f);
        class_9958 fog = class_758.method_3211(camera, class_758.class_4596.field_20946, fogColor, VIEW_DISTANCE, false, tickDelta);
        class_332.record(String.format("fog %.1f to %.1f color %.2f,%.2f,%.2f", fog.start(), fog.end(), fog.red(), fog.green(), fog.blue()));
        class_332.record(String.format("sky color %06X time %d", world.method_23777(cameraPos, tickDelta), world.method_8532()));
        method_62204(frameGraph, positionMatrix, projectionMatrix, class_4063.field_18164, cameraPos, tickDelta, 0xFFFFFFFF, 192.0f);

        WorldRenderEvents.BEFORE_ENTITIES.invoker().beforeEntities(context);
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        for (class_1297 entity : world.method_18112()) {
            if (entity == client.field_1724 && client.field_1690.method_31044().method_31034()) continue;
            renderEntity(entity, cameraPos, tickDelta, matrices, immediate);
        }
        immediate.method_22993();

        method_62203(frameGraph, cameraPos, tickDelta, fog);
        class_332.record("particles " + client.field_1713.emitted.size());
        WorldRenderEvents.LAST.invoker().onLast(context);
    }

    /** Through the entity's renderer: its model, then its name tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity, class_243 cameraPos, float tickDelta, class_4587 matrices, class_4597 immediate) {
        class_897 renderer = client.method_1561().method_3953(entity);
        class_10017 state = renderer.method_62425(entity, tickDelta);
        matrices.method_22903();
        matrices.method_22904(entity.method_23317() - cameraPos.field_1352, entity.method_23318() - cameraPos.field_1351, entity.method_23321() - cameraPos.field_1350);
        // Always full brightness in this stub, where Minecraft uses the light level at the entity.
        renderer.method_3936(state, matrices, immediate, 15728880);
        if (entity instanceof class_1309) renderer.method_3926(state, entity.method_5477(), matrices, immediate, 15728880);
        matrices.method_22909();
    }

    /** renderClouds. */
    private void method_62204(class_9909 frameGraphBuilder, Matrix4f positionMatrix, Matrix4f projectionMatrix, class_4063 renderMode,
                              class_243 cameraPos, float ticks, int color, float cloudHeight) {
        // Only recorded in this stub, while Minecraft draws the cloud layer here.
        class_332.record(String.format("clouds at %.0f", cloudHeight));
    }

    /** renderWeather: the precipitation around the camera. */
    private void method_62203(class_9909 frameGraphBuilder, class_243 pos, float tickDelta, class_9958 fog) {
        weatherRendering.method_62319(client.field_1687, pos, tickDelta);
    }
}
