/*
 * Names two long-serialization policies, DEFAULT and STRING, with no behavior attached here.
 */
package app.json;

public enum LongSerializationPolicy {

    DEFAULT,

    STRING
}
