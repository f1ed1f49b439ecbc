package accessibility2;

/**
 * Holds whatever object it is given, null included, and returns it unchanged.
 */
public class NodeWrapper {
    private final Object node;

    /**
     * The id of the host view.
     */
    public static final int HOST_VIEW_ID = -1;
    public NodeWrapper(Object node) {
        this.node = node;
    }
    public Object getNode() {
        return node;
    }


}
