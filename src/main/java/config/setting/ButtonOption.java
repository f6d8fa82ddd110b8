package config.setting;

/**
 * Button option - triggers an action when clicked
 */
public class ButtonOption extends Setting<Boolean> {
    
    private final Runnable action;
    
    /**
     * The value is fixed at false and never persisted; a null action makes click() do nothing.
     */
    public ButtonOption(String name, String displayName, String description, Runnable action) {
        super(name, displayName, description, false);
        this.action = action;
    }
    
    public void click() {
        if (action != null) {
            action.run();
        }
    }
    
    @Override
    public Object serialize() {
        return false; // Buttons don't persist
    }
    
    @Override
    public void deserialize(Object value) {
        // Buttons don't persist
    }
}
