package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a living entity renderer: its model and feature renderers. */
public class class_922<T extends class_1309, S extends class_10042, M extends class_583> extends class_897<T, S> {
    protected M field_4737;
    protected final List<class_3887<S, M>> field_4738 = new ArrayList<>();

    public class_922(M model) {
        this.field_4737 = model;
    }

    public M method_4038() {
        return field_4737;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054((S) state, matrices, vertexConsumers, light);
    }

    public void method_4054(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // No pose transforms and a fixed overlay, unlike the game.
        field_4737.method_62100(matrices, vertexConsumers.getBuffer(class_1921.method_23578(method_4216(state))), light, class_4608.field_21444, -1);
        for (class_3887<S, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, state, state.field_53447, state.field_53448);
        }
    }

    /**
     * Fixed here; abstract in the game.
     */
    public class_2960 method_4216(S state) {
        return class_2960.method_60655("minecraft", "textures/entity/entity.png");
    }
}
