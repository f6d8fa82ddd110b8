package app.garrodex.module;

/**
 * Steps of the Auto Resell cycle, in the order GarroDex walks through them.
 */
public enum GarroDexState {
    IDLE,
    COMMAND_SEND,
    OPEN_STORAGE,
    CLICK_RESELL,
    CLOSE_AND_JUMP,
    WAIT_CYCLE
}
