/*
 * Empty base class whose only role is to make subclasses Java Serializable.
 */
package galmenex;

import java.io.Serializable;

public class SerializableBase implements Serializable {

}
