/*
 * Holds one Class object, which ConsumerHandler uses to test accepted values with isInstance.
 */
package reflection;

public class TypeReference {
    public final Class type;

    public TypeReference(Class type) {
        this.type = type;
    }
}
