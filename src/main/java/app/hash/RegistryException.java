/*
 * Unchecked exception that DescriptorRegistry throws for a name it has not registered.
 */
package app.hash;

public class RegistryException extends RuntimeException {
    public RegistryException() {
        super();
    }

    public RegistryException(String msg) {
        super(msg);
    }
}
