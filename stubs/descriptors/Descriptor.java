package descriptors;

/**
 * Stub: the members of a kotlinx.serialization SerialDescriptor the app calls, under the names
 * it uses: elementName(i) = getElementName, elementAt(i) = getElementDescriptor, name() =
 * getSerialName.
 */
public interface Descriptor {

    String elementName(int index);

    Descriptor elementAt(int index);

    String name();
}
